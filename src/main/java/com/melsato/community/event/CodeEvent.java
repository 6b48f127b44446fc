package com.melsato.community.event;

/**
 * Event payload holding a single integer code, fixed at construction.
 */
public class CodeEvent {
    private int code;

    public CodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
