/*
 * Takes a network candidate that a member found and adds it to that member's connection, which is
 * looked up by socketId in client.peers. Candidates for unknown members, or for members without a
 * connection, are dropped.
 */
package com.melsato.community.utils.videoChat;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

/**
 * "_ice_candidate" {id, label, candidate, socketId}, the fields this client sends as
 * "__ice_candidate": the candidate is added to that member's connection.
 */
class IceCandidateListener implements io.socket.emitter.Emitter.Listener {
    final VideoChatClient client;

    IceCandidateListener(VideoChatClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        JSONObject data = (JSONObject) args[0];
        Log.e("VideoChat", "_ice_candidate: " + data);
        try {
            VideoChatClient.PeerConnectionHolder holder = client.peers.get(data.getString("socketId"));
            if (holder == null || holder.peerConnection == null) {
                return;
            }
            // id is the media line id and label its index; a label that is not a number makes
            // getInt throw JSONException, so the candidate is skipped.
            holder.peerConnection.addIceCandidate(new IceCandidate(data.getString("id"),
                    data.getInt("label"), data.getString("candidate")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
