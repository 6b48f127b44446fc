/*
 * TypeReference subclass giving fastjson the LzyResponse<UnReadMsgEntity> type; it holds the
 * UnreadMessageListener that created it.
 */
package com.melsato.community.session;

import com.melsato.community.entity.base.LzyResponse;
import com.melsato.community.entity.message.UnReadMsgEntity;

class UnreadResponseType extends com.alibaba.fastjson.TypeReference<LzyResponse<UnReadMsgEntity>> {
    final UnreadMessageListener owner;

    UnreadResponseType(UnreadMessageListener owner) {
        this.owner = owner;
    }
}
