package com.melsato.community.utils.videoChat;

import android.util.Log;

/**
 * "cancelVideoChat": the other side cancelled the call, which the screen handles in onConnected.
 */
class CancelVideoChatListener implements io.socket.emitter.Emitter.Listener {
    final VideoChatClient client;

    CancelVideoChatListener(VideoChatClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        Log.e("VideoChat", "cancelVideoChat");
        client.listener.onConnected();
    }
}
