/*
 * Wraps a ChatMessage with an isMeSend flag so both travel as one object; the no-argument form
 * starts with a null message and a false flag, so getMsgEntity can return null until set.
 */
package com.melsato.community.entity.event;

import com.melsato.community.entity.message.ChatMessage;

public class ConversationUpdateEvent {
    private boolean isMeSend;
    private ChatMessage msgEntity;

    public ConversationUpdateEvent() {
    }

    public ChatMessage getMsgEntity() {
        return this.msgEntity;
    }

    public boolean isMeSend() {
        return this.isMeSend;
    }

    public void setMeSend(boolean isMeSend) {
        this.isMeSend = isMeSend;
    }

    public void setMsgEntity(ChatMessage chatMessage) {
        this.msgEntity = chatMessage;
    }

    public ConversationUpdateEvent(ChatMessage chatMessage, boolean isMeSend) {
        this.msgEntity = chatMessage;
        this.isMeSend = isMeSend;
    }
}
