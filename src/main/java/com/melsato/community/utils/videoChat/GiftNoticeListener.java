package com.melsato.community.utils.videoChat;

import com.melsato.community.entity.base.LzyResponse;
import com.melsato.community.entity.event.GiftEvent;

import org.json.JSONObject;

/**
 * "giftNotice" during a call: read the same way as the session's GiftListener, and the gift id
 * goes to the screen through onRoomClosed, which plays that gift.
 */
class GiftNoticeListener implements io.socket.emitter.Emitter.Listener {
    final VideoChatClient client;

    GiftNoticeListener(VideoChatClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        JSONObject obj = (JSONObject) args[0];
        LzyResponse<GiftEvent> response = com.alibaba.fastjson.JSON.parseObject(obj.toString())
                .getObject("data", new com.alibaba.fastjson.TypeReference<LzyResponse<GiftEvent>>() {
                });
        if (response != null && response.getData() != null) {
            client.listener.onRoomClosed(response.getData().getGift_id());
        }
    }
}
