/*
 * TypeReference subclass that carries LzyResponse<ChatMessage> for fastjson parsing of group
 * messages, and holds its creating listener.
 */
package com.melsato.community.session;

import com.melsato.community.entity.base.LzyResponse;
import com.melsato.community.entity.message.ChatMessage;

class ChatMessageResponseType extends com.alibaba.fastjson.TypeReference<LzyResponse<ChatMessage>> {
    final GroupMessageListener owner;

    ChatMessageResponseType(GroupMessageListener owner) {
        this.owner = owner;
    }
}
