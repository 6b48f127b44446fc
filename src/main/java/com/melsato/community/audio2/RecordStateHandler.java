/*
 * Base class for recording states: subclasses must implement handleState, and reset does nothing
 * unless it is overridden.
 */
package com.melsato.community.audio2;

public abstract class RecordStateHandler {

    void reset() {

    }

    abstract void handleState(RecordMessage msg);

}
