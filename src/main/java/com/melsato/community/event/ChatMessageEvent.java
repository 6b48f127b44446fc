/*
 * Carries one chat message as an event payload; the message is set at construction and can only be
 * read afterwards.
 */
package com.melsato.community.event;

import com.melsato.community.entity.message.ChatMessage;

public class ChatMessageEvent {
    private ChatMessage message;

    public ChatMessageEvent(ChatMessage message) {
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
