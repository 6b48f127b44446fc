/*
 * Carries a message code and a payload to handleState; obtain creates a new instance on every
 * call, with no pooling.
 */
package com.melsato.community.audio2;

public class RecordMessage {
    public int what;
    public Object obj;

    public static RecordMessage obtain() {
        return new RecordMessage();
    }
}
