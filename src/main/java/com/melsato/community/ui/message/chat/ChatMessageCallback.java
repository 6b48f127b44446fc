/*
 * Captures the generic type Response2<ChatMessage> for Gson through TypeToken's subclass pattern,
 * and carries a MessageSendAckCallback reference alongside that type.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.http.response.Response2;

import com.google.gson.reflect.TypeToken;

class ChatMessageCallback extends TypeToken<Response2<ChatMessage>> {
    ChatMessageCallback(MessageSendAckCallback target) {
        this.target = target;
    }

    final MessageSendAckCallback target;
}
