/*
 * Ends the offer exchange this client started. The answer is matched by socketId to a
 * PeerConnectionHolder in client.peers and set as that connection's remote description, with the
 * holder as observer of the call. Answers for members not in peers, or without a connection, are
 * dropped, and malformed JSON is only printed.
 */
package com.melsato.community.utils.videoChat;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

/**
 * "_answer" {socketId, sdp: {type, sdp}}: a member's answer to this client's offer becomes that
 * connection's remote description.
 */
class AnswerListener implements io.socket.emitter.Emitter.Listener {
    final VideoChatClient client;

    AnswerListener(VideoChatClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        JSONObject data = (JSONObject) args[0];
        Log.e("VideoChat", "_answer: " + data);
        try {
            VideoChatClient.PeerConnectionHolder holder = client.peers.get(data.getString("socketId"));
            if (holder == null || holder.peerConnection == null) {
                return;
            }
            JSONObject sdp = data.getJSONObject("sdp");
            // fromCanonicalForm turns the type text into the SessionDescription.Type enum.
            SessionDescription description = new SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(sdp.getString("type")),
                    sdp.getString("sdp"));
            holder.peerConnection.setRemoteDescription(holder, description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
