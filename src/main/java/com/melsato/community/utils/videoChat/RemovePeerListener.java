package com.melsato.community.utils.videoChat;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "_remove_peer" {socketId}: the member left the room. Its connection is closed and the screen is
 * told.
 */
class RemovePeerListener implements io.socket.emitter.Emitter.Listener {
    final VideoChatClient client;

    RemovePeerListener(VideoChatClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        JSONObject data = (JSONObject) args[0];
        Log.e("VideoChat", "_remove_peer: " + data);
        try {
            String socketId = data.getString("socketId");
            // removePeer needs an id that is in peers.
            if (client.peers.containsKey(socketId)) {
                client.removePeer(socketId);
            }
            client.listener.onPeerRemoved(socketId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
