package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import backend.BackendServer;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The other side of a call: a second user on a raw socket.io client, who keeps the last payload of each call event
 * it gets and answers the app's WebRTC signalling with plain SDP text, as a second app would.
 */
final class CallPeer {
    static final String AUDIO = "v=0\r\nm=audio 9 RTP/SAVPF 111\r\na=msid:PEER PEERa0\r\n";
    static final String VIDEO = "m=video 9 RTP/SAVPF 100\r\na=msid:PEER PEERv0\r\n";
    final String sdp;
    final Token token;
    final Socket socket;
    final Map<String, JSONObject> received = new ConcurrentHashMap<>();

    CallPeer(BackendServer backend, String mobile, boolean video) throws Exception {
        sdp = video ? AUDIO + VIDEO : AUDIO;
        token = TestBackend.login(mobile);
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.query = "token=" + token.token;
        socket = IO.socket("http://127.0.0.1:" + backend.socketPort(), options);
        for (String event : new String[]{"videoChat", "matchingChat", "_peers", "_new_peer", "_offer", "_answer",
                "_ice_candidate", "_remove_peer", "cancelVideoChat"})
            socket.on(event, args -> received.put(event, (JSONObject) args[0]));
        // the last test's peer is gone from the server first, so that "online" below is this socket
        waitFor(() -> !backend.online(token.userid));
        socket.connect();
        assertTrue(waitFor(() -> socket.connected() && backend.online(token.userid)));
    }

    /** Idles the main looper until the condition holds (at most 20 s); network replies come on other threads. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
        }
        return false;
    }

    JSONObject await(String event) throws InterruptedException {
        waitFor(() -> received.containsKey(event));
        return received.get(event);
    }

    /** After connect: the app's description, its offer when this side joined the room first, else its answer. */
    JSONObject appDescription() throws InterruptedException {
        return await(received.containsKey("_offer") ? "_offer" : "_answer");
    }

    /** Emits the event and waits for its ack. */
    JSONObject call(String event, JSONObject data) throws InterruptedException {
        JSONObject[] ack = new JSONObject[1];
        socket.emit(event, data, (io.socket.client.Ack) args -> ack[0] = (JSONObject) args[0]);
        waitFor(() -> ack[0] != null);
        return ack[0];
    }

    /** Joins the room; returns "_peers". */
    JSONObject join(String room, int roomType) throws Exception {
        call("__join", new JSONObject().put("room", room).put("room_type", roomType));
        return await("_peers");
    }

    /** As the app's client does: an offer when the app was in the room first, else an answer to the app's offer. */
    void connect(long appUserId) throws Exception {
        if (await("_peers").getJSONArray("connections").length() > 0) {
            describe("offer", appUserId);
        } else {
            await("_offer");
            describe("answer", appUserId);
        }
    }

    /** Sends the app (its socketId) this side's description of the given type and one candidate. */
    void describe(String type, long appUserId) throws Exception {
        socket.emit("__" + type, new JSONObject().put("socketId", String.valueOf(appUserId))
                .put("sdp", new JSONObject().put("type", type).put("sdp", sdp)));
        socket.emit("__ice_candidate", new JSONObject().put("socketId", String.valueOf(appUserId))
                .put("id", "audio").put("label", 0).put("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 40000 typ host"));
    }

    void close() {
        socket.disconnect();
        socket.close();
    }
}
