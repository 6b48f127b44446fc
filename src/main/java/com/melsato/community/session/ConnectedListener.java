/*
 * On a successful connection, records SocketConnected in the manager, posts it on EventBus, and
 * then registers the chat event handlers and the ready listener.
 */
package com.melsato.community.session;

import android.util.Log;

import com.melsato.community.entity.enums.MessageEventType;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.entity.event.MessageEvent;

class ConnectedListener implements io.socket.emitter.Emitter.Listener {
    final SocketManager socket;

    ConnectedListener(SocketManager socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        Log.e("socketConnect", "连接成功");
        SocketManager socketManager = this.socket;
        socketManager.connectStatus = SocketConnectStatus.SocketConnected;
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEventType.EventConnectStatus, SocketConnectStatus.SocketConnected));
        // Handlers are attached here on every connect event, so the registration runs again after
        // each reconnect.
        this.socket.registerChatHandlers();
        this.socket.registerReadyListener();
        Log.e("socketConnect", "addHandles");
    }
}
