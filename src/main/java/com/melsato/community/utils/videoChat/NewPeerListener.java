package com.melsato.community.utils.videoChat;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "_new_peer" {socketId} announces a member who joined after this client. A connection is made for
 * it and the local stream added; the newcomer sends the offer.
 */
class NewPeerListener implements io.socket.emitter.Emitter.Listener {
    final VideoChatClient client;

    NewPeerListener(VideoChatClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        JSONObject data = (JSONObject) args[0];
        Log.e("VideoChat", "_new_peer: " + data);
        try {
            String socketId = data.getString("socketId");
            VideoChatClient.PeerConnectionHolder holder = client.new PeerConnectionHolder(socketId);
            client.peers.put(socketId, holder);
            if (holder.peerConnection != null && client.localStream != null) {
                holder.peerConnection.addStream(client.localStream);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
