package com.melsato.community.utils.videoChat;

import android.util.Log;

/**
 * Reply to "__join". It is only logged: the room members arrive afterwards as "_peers".
 */
class JoinRoomAck implements io.socket.client.Ack {
    final VideoChatClient client;

    JoinRoomAck(VideoChatClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        Log.e("VideoChat", "__join: " + (args.length > 0 ? args[0] : null));
    }
}
