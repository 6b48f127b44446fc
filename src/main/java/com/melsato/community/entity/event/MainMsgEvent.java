package com.melsato.community.entity.event;

/**
 * Unread message count for the message tab badge on the main screen.
 */
public class MainMsgEvent {
    private int num;

    public MainMsgEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return this.num;
    }
}
