/*
 * Pairs a long connection time with an end-of-chat flag; the no-argument constructor leaves them
 * at 0 and false, and the two-argument one sets both.
 */
package com.melsato.community.entity.event;

public class ChatEvent {
    private long connectTime;
    private boolean isEndChat;

    public ChatEvent() {
    }

    public long getConnectTime() {
        return this.connectTime;
    }

    public boolean isEndChat() {
        return this.isEndChat;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public void setEndChat(boolean isEndChat) {
        this.isEndChat = isEndChat;
    }

    public ChatEvent(long connectTime, boolean isEndChat) {
        this.isEndChat = isEndChat;
        this.connectTime = connectTime;
    }
}
