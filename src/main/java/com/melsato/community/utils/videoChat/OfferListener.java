package com.melsato.community.utils.videoChat;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

/**
 * "_offer" {socketId, sdp: {type, sdp}} from a member: the offer becomes the remote description
 * and an answer is created, which the holder sends on as "__answer".
 */
class OfferListener implements io.socket.emitter.Emitter.Listener {
    final VideoChatClient client;

    OfferListener(VideoChatClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        JSONObject data = (JSONObject) args[0];
        Log.e("VideoChat", "_offer: " + data);
        try {
            VideoChatClient.PeerConnectionHolder holder = client.peers.get(data.getString("socketId"));
            // Unknown members, and members without a connection, are ignored.
            if (holder == null || holder.peerConnection == null) {
                return;
            }
            JSONObject sdp = data.getJSONObject("sdp");
            SessionDescription description = new SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(sdp.getString("type")),
                    sdp.getString("sdp"));
            holder.peerConnection.setRemoteDescription(holder, description);
            holder.peerConnection.createAnswer(holder, client.createOfferConstraints());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
