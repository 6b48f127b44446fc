/*
 * TypeReference subclass giving fastjson the LzyResponse<GiftEvent> type; it holds the
 * GiftListener that made it.
 */
package com.melsato.community.session;

import com.melsato.community.entity.base.LzyResponse;
import com.melsato.community.entity.event.GiftEvent;

class GiftResponseType extends com.alibaba.fastjson.TypeReference<LzyResponse<GiftEvent>> {
    final GiftListener owner;

    GiftResponseType(GiftListener owner) {
        this.owner = owner;
    }
}
