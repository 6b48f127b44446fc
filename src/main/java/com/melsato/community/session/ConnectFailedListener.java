/*
 * Marks the manager SocketConnectError when a connection attempt fails and broadcasts that status
 * as a MessageEvent. It neither retries nor touches the socket itself.
 */
package com.melsato.community.session;

import android.util.Log;

import com.melsato.community.entity.enums.MessageEventType;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.entity.event.MessageEvent;

class ConnectFailedListener implements io.socket.emitter.Emitter.Listener {
    final SocketManager socket;

    ConnectFailedListener(SocketManager socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        Log.e("socketConnect", "连接失败");
        SocketManager socketManager = this.socket;
        socketManager.connectStatus = SocketConnectStatus.SocketConnectError;
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEventType.EventConnectStatus, SocketConnectStatus.SocketConnectError));
    }
}
