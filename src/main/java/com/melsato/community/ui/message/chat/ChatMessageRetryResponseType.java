/*
 * Captures the generic type Response2<ChatMessage> for Gson to deserialize a reply into, and keeps
 * the SendMessageCallback3 that created it.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.http.response.Response2;

import com.google.gson.reflect.TypeToken;

class ChatMessageRetryResponseType extends TypeToken<Response2<ChatMessage>> {

    final SendMessageCallback3 callback;

    ChatMessageRetryResponseType(SendMessageCallback3 callback) {
        this.callback = callback;
    }
}
