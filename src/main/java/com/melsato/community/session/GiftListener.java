package com.melsato.community.session;

import com.melsato.community.entity.base.LzyResponse;
import com.melsato.community.entity.event.GiftEvent;

import org.json.JSONObject;

/**
 * Parses the gift event under the payload's data key and posts its data on the event bus.
 */
class GiftListener implements f.b.c.a_2.a_3 {
    final SocketManager socket;

    GiftListener(SocketManager socket) {
        this.socket = socket;
    }

    @Override
    public void a(Object... args) {
        JSONObject obj = (JSONObject) args[0];
        LzyResponse<GiftEvent> giftEventLzyResponse = e.a.a.a_2.b(obj.toString()).a("data", new GiftResponseType(this));
        org.greenrobot.eventbus.EventBus.getDefault().post(giftEventLzyResponse.getData());
    }
}
