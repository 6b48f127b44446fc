/*
 * TypeReference subclass that lets fastjson see the full LzyResponse of a ChatMessage list at
 * runtime; it keeps the listener that created it.
 */
package com.melsato.community.session;

import com.melsato.community.entity.base.LzyResponse;
import com.melsato.community.entity.message.ChatMessage;

import java.util.List;

class ChatListResponseType extends com.alibaba.fastjson.TypeReference<LzyResponse<List<ChatMessage>>> {
    final ServiceMessageListener owner;

    ChatListResponseType(ServiceMessageListener owner) {
        this.owner = owner;
    }
}
