/*
 * Turns a gift push into a GiftEvent on EventBus. The payload's data field is itself an
 * LzyResponse, which is parsed with GiftResponseType, and its inner data is posted.
 */
package com.melsato.community.session;

import com.melsato.community.entity.base.LzyResponse;
import com.melsato.community.entity.event.GiftEvent;

import org.json.JSONObject;

class GiftListener implements io.socket.emitter.Emitter.Listener {
    final SocketManager socket;

    GiftListener(SocketManager socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        JSONObject obj = (JSONObject) args[0];
        LzyResponse<GiftEvent> giftEventLzyResponse = com.alibaba.fastjson.JSON.parseObject(obj.toString()).getObject("data", new GiftResponseType(this));
        org.greenrobot.eventbus.EventBus.getDefault().post(giftEventLzyResponse.getData());
    }
}
