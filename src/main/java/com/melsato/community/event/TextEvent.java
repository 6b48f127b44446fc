package com.melsato.community.event;

/**
 * Event carrying one text string, fixed at construction and read through getText.
 */
public class TextEvent {
    private String text;

    public TextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
