package com.melsato.community.utils.videoChat;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnectionFactory;

/**
 * "_peers" answers this client's join with {connections: [socket ids already in the room], you:
 * own socket id}. The media factory is set up on the first answer; then a connection is made for
 * each member, the local stream is added to all of them and each gets an offer.
 */
class PeersListener implements io.socket.emitter.Emitter.Listener {
    final VideoChatClient client;

    PeersListener(VideoChatClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        JSONObject data = (JSONObject) args[0];
        Log.e("VideoChat", "_peers: " + data);
        try {
            client.streamId = data.getString("you");
            if (client.factory == null) {
                PeerConnectionFactory.initializeAndroidGlobals(client.context, true, true,
                        client.config.videoCodecHwAcceleration);
                client.factory = new PeerConnectionFactory();
            }
            client.addPeers(data.getJSONArray("connections"));
            client.createLocalStream();
            client.addStreamToPeers();
            client.createOffers();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
