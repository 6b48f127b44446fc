/*
 * Gson type token that captures Response2<ChatMessage> with its generic type intact, for parsing a
 * reply; it keeps a reference to the sending acknowledgement callback.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.http.response.Response2;

import com.google.gson.reflect.TypeToken;

class ChatMessageResponseCallback extends TypeToken<Response2<ChatMessage>> {
    final SendMessageAckCallback owner;

    ChatMessageResponseCallback(SendMessageAckCallback sendMessageAckCallback) {
        this.owner = sendMessageAckCallback;
    }
}
