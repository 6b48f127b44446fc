// Part of the stand-in backend for the app's servers: the chat socket (socket.io, served by netty-socketio).
package backend;

import com.corundumstudio.socketio.AckCallback;
import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import com.corundumstudio.socketio.transport.NamespaceClient;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The socket.io server SocketManager connects to (ServerConfig's io URL: same host, the HTTP port + 1). The app puts
 * its token in the handshake query ("&token=…&lang=…"); a token that is not a valid session is refused. On connect
 * the server says "readyForService", to which the app answers "sessionList". The chat areas serve their client events
 * through {@link BackendServer#onSocket} and reach a user's sockets through {@link BackendServer#push}.
 */
public class ChatSocket {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final SocketIOServer server;
    private final Map<Long, Set<SocketIOClient>> online = new ConcurrentHashMap<>();
    private final ScheduledExecutorService noops = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "chat-socket-noops");
        thread.setDaemon(true);
        return thread;
    });

    ChatSocket(int port, Object lock, Accounts accounts, Map<String, BackendServer.SocketHandler> events) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        // should an upgrade to websocket still stall, the client is closed soon; it finds out by its next ping and
        // connects again
        config.setUpgradeTimeout(3000);
        config.setPingInterval(2000);
        config.setPingTimeout(5000);
        config.setAuthorizationListener(handshake -> {
            synchronized (lock) {
                return accounts.sessionOrNull(handshake.getSingleUrlParam("token")) != null;
            }
        });
        server = new SocketIOServer(config);
        // netty-socketio answers the upgrade probe with one noop on the polling transport; a poll that the client opens
        // just before the probe's answer reaches it misses that noop and hangs, and the client waits for that poll
        // before it upgrades. As engine.io's own server does, noops go on every 100 ms while the client still polls.
        server.addPingListener(client -> sendNoops(client, config.getUpgradeTimeout() / 100));
        server.addConnectListener(client -> {
            Session session;
            synchronized (lock) {
                session = accounts.sessionOrNull(client.getHandshakeData().getSingleUrlParam("token"));
            }
            if (session == null) {
                client.disconnect();
                return;
            }
            client.set("userId", session.accountId);
            online.computeIfAbsent(session.accountId, id -> ConcurrentHashMap.newKeySet()).add(client);
            client.sendEvent("readyForService");
        });
        server.addDisconnectListener(client -> {
            Long userId = client.get("userId");
            if (userId != null && online.containsKey(userId))
                online.get(userId).remove(client);
        });
        for (Map.Entry<String, BackendServer.SocketHandler> event : events.entrySet())
            server.addEventListener(event.getKey(), JsonNode.class, (client, data, ack) -> {
                Long userId = client.get("userId");
                JsonObject payload = data != null && data.isObject()
                        ? JsonParser.parseString(data.toString()).getAsJsonObject() : new JsonObject();
                Object answer;
                synchronized (lock) {
                    try {
                        answer = event.getValue().handle(userId, payload);
                    } catch (ApiFailure failure) {
                        Map<String, Object> refused = new LinkedHashMap<>();
                        refused.put("code", failure.code);
                        refused.put("msg", failure.getMessage());
                        answer = refused;
                    }
                }
                if (answer != null && ack.isAckRequested())
                    ack.sendAckData(tree(answer));
            });
    }

    private void sendNoops(SocketIOClient client, int times) {
        noops.schedule(() -> {
            if (times > 0 && client.isChannelOpen() && client.getTransport() == Transport.POLLING) {
                ((NamespaceClient) client).getBaseClient().send(new Packet(PacketType.NOOP), Transport.POLLING);
                sendNoops(client, times - 1);
            }
        }, 100, TimeUnit.MILLISECONDS);
    }

    /** Sends {@code data} (any object Gson can write) to every open socket of user {@code userId}. */
    void send(long userId, String event, Object data) {
        Set<SocketIOClient> clients = online.get(userId);
        if (clients == null)
            return;
        JsonNode tree = tree(data);
        for (SocketIOClient client : clients)
            client.sendEvent(event, tree);
    }

    /** As send, asking each socket for an ack; {@code acked} runs when one answers. */
    void send(long userId, String event, Object data, Runnable acked) {
        Set<SocketIOClient> clients = online.get(userId);
        if (clients == null)
            return;
        JsonNode tree = tree(data);
        for (SocketIOClient client : clients)
            client.sendEvent(event, new AckCallback<Object>(Object.class) {
                @Override
                public void onSuccess(Object result) {
                    acked.run();
                }
            }, tree);
    }

    /** Gson's JSON of {@code data} as the tree netty-socketio writes, so the app's client reads a JSONObject. */
    private static JsonNode tree(Object data) {
        try {
            return JSON.readTree(BackendServer.GSON.toJson(data));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop();
        noops.shutdownNow();
    }

    /** Whether user {@code userId} holds an open socket that has finished its upgrade to websocket. */
    boolean online(long userId) {
        Set<SocketIOClient> clients = online.get(userId);
        return clients != null && clients.stream().anyMatch(client -> client.getTransport() == Transport.WEBSOCKET);
    }
}
