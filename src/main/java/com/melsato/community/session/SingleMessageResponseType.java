package com.melsato.community.session;

import com.melsato.community.entity.base.LzyResponse;
import com.melsato.community.entity.message.ChatMessage;

/**
 * Keeps the generic type LzyResponse<ChatMessage> for SingleMessageListener's parse call.
 */
class SingleMessageResponseType extends com.alibaba.fastjson.TypeReference<LzyResponse<ChatMessage>> {
    final SingleMessageListener owner;

    SingleMessageResponseType(SingleMessageListener owner) {
        this.owner = owner;
    }
}
