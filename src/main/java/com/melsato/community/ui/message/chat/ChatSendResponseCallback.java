/*
 * Captures the generic type Response2<ChatMessage> through a TypeToken subclass, so that Gson can
 * read a send response into that exact type using getType().
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.http.response.Response2;

import com.google.gson.reflect.TypeToken;

/** Type token for parsing a Response2 of ChatMessage. */
class ChatSendResponseCallback extends TypeToken<Response2<ChatMessage>> {

    final SendMessageCallback sendHandler;

    ChatSendResponseCallback(SendMessageCallback sendHandler) {
        this.sendHandler = sendHandler;
    }

}
