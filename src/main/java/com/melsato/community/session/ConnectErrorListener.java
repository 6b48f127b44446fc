/*
 * Reacts to a socket connect error by setting the shared connectStatus to SocketConnectError and
 * posting the same status on EventBus. This keeps UI subscribers and code that reads the manager
 * in agreement.
 */
package com.melsato.community.session;

import android.util.Log;

import com.melsato.community.entity.enums.MessageEventType;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.entity.event.MessageEvent;

class ConnectErrorListener implements io.socket.emitter.Emitter.Listener {
    final SocketManager socket;

    ConnectErrorListener(SocketManager socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        Log.e("socketConnect", "重连失败");
        SocketManager socketManager = this.socket;
        socketManager.connectStatus = SocketConnectStatus.SocketConnectError;
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEventType.EventConnectStatus, SocketConnectStatus.SocketConnectError));
    }
}
