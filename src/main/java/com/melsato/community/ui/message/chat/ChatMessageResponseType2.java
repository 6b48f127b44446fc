/*
 * Declares the generic type Response2<ChatMessage> as a Gson TypeToken, so a forward
 * acknowledgement's JSON can be parsed into a typed response.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.http.response.Response2;

import com.google.gson.reflect.TypeToken;

class ChatMessageResponseType2 extends TypeToken<Response2<ChatMessage>> {
    /**
     * Holds the callback that created this token; nothing in this class reads it.
     */
    final ForwardMessageCallback outer;

    ChatMessageResponseType2(ForwardMessageCallback callback) {
        this.outer = callback;
    }

}
