/*
 * Captures the generic type Response2<ChatMessage> so Gson can deserialize an acknowledgement
 * reply; it keeps the callback that created it.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.http.response.Response2;

import com.google.gson.reflect.TypeToken;

class ChatMessageResponseType extends TypeToken<Response2<ChatMessage>> {
    final ChatMessageAckCallback callback;

    ChatMessageResponseType(ChatMessageAckCallback callback) {
        this.callback = callback;
    }
}
