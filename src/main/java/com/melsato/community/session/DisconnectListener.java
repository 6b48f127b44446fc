/*
 * Handles a socket disconnect. It marks the manager SocketDisconnected and announces this on
 * EventBus. When the static socket reference is gone, it rebuilds the socket with the saved key
 * and value.
 */
package com.melsato.community.session;

import android.util.Log;

import com.melsato.community.entity.enums.MessageEventType;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.entity.event.MessageEvent;

class DisconnectListener implements io.socket.emitter.Emitter.Listener {
    /**
     * key and value are kept only to be passed back to initSocket for a rebuild.
     */
    final String key;
    final SocketManager socket;
    final String value;

    DisconnectListener(SocketManager socket, String key, String value) {
        this.socket = socket;
        this.key = key;
        this.value = value;
    }

    @Override
    public void call(Object... args) {
        Log.e("socketConnect", "连接断开");
        SocketManager socketManager = this.socket;
        socketManager.connectStatus = SocketConnectStatus.SocketDisconnected;
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEventType.EventConnectStatus, SocketConnectStatus.SocketDisconnected));
        // The socket is rebuilt only when the static reference is null, and initSocket has to run
        // before registerReadyListener.
        if (SocketManager.socket == null) {
            this.socket.initSocket(this.key, this.value);
            this.socket.registerReadyListener();
        }
    }
}
