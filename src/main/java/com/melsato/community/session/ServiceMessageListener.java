/*
 * Handles a batch of customer-service messages. It parses the payload as a list, scopes each
 * session id to the current user, and posts the list as a SysNotifyEvent. It then answers the
 * server's acknowledgement with an empty JSON object.
 */
package com.melsato.community.session;

import android.util.Log;

import com.melsato.community.AppContext;
import com.melsato.community.entity.base.LzyResponse;
import com.melsato.community.entity.event.SysNotifyEvent;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.utils.UserPrefs;

import java.util.List;

import org.json.JSONObject;

class ServiceMessageListener implements io.socket.emitter.Emitter.Listener {
    final SocketManager socket;

    ServiceMessageListener(SocketManager socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        Log.e("SocketEvent", "客服消息监听事件===" + args[0].toString());
        LzyResponse<List<ChatMessage>> response = com.alibaba.fastjson.JSON.parseObject(((JSONObject) args[0]).toString(), new ChatListResponseType(this), new com.alibaba.fastjson.parser.Feature[0]);
        List<ChatMessage> list = response.getData();
        for (ChatMessage msg : list) {
            // For example, session "s5" for user 7 becomes "s57"; these messages are not stored
            // here.
            msg.setSessionId(msg.getSessionId() + UserPrefs.getUserId(AppContext.getInstance()));
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new SysNotifyEvent(list));
        // The last argument is the server's acknowledgement callback, if any
        Object ack = args[args.length - 1];
        // With a single argument, the last argument is the payload itself, which fails this check,
        // so no ack is sent.
        if (ack instanceof io.socket.client.Ack) {
            ((io.socket.client.Ack) ack).call(new JSONObject());
        }
    }
}
