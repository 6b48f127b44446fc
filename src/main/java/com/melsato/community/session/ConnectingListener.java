/*
 * Sets connectStatus to SocketConnecting and broadcasts it as a MessageEvent while a connection
 * attempt is in progress.
 */
package com.melsato.community.session;

import android.util.Log;

import com.melsato.community.entity.enums.MessageEventType;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.entity.event.MessageEvent;

class ConnectingListener implements io.socket.emitter.Emitter.Listener {
    final SocketManager socket;

    ConnectingListener(SocketManager socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        Log.e("socketConnect", "连接中");
        SocketManager socketManager = this.socket;
        // The field is written before posting, so subscribers that read the manager see the new
        // state.
        socketManager.connectStatus = SocketConnectStatus.SocketConnecting;
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEventType.EventConnectStatus, SocketConnectStatus.SocketConnecting));
    }
}
