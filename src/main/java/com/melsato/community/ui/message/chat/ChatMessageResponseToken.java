/*
 * Gson type token for Response2<ChatMessage>, so a JSON reply can be parsed into that generic
 * type. It also holds its owning callback.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.http.response.Response2;

import com.google.gson.reflect.TypeToken;

class ChatMessageResponseToken extends TypeToken<Response2<ChatMessage>> {
  final SendMessageCallback2 owner;

  ChatMessageResponseToken(SendMessageCallback2 owner) {
    this.owner = owner;
  }
}
