/*
 * When reconnection gives up, records SocketDisconnected rather than an error state and posts that
 * status as a MessageEvent. Observers therefore see the same state as after a normal disconnect.
 */
package com.melsato.community.session;

import android.util.Log;

import com.melsato.community.entity.enums.MessageEventType;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.entity.event.MessageEvent;

class ReconnectFailedListener implements io.socket.emitter.Emitter.Listener {
    final SocketManager socket;

    ReconnectFailedListener(SocketManager socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        Log.e("socketConnect", "EVENT_RECONNECT_FAILED");
        SocketManager socketManager = this.socket;
        socketManager.connectStatus = SocketConnectStatus.SocketDisconnected;
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEventType.EventConnectStatus, SocketConnectStatus.SocketDisconnected));
    }
}
