// Part of the stand-in backend for the app's servers: the chat socket (socket.io, served by netty-socketio).
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The socket.io server SocketManager connects to (ServerConfig's io URL: same host, the HTTP port + 1). The app puts
 * its token in the handshake query ("&token=…&lang=…"); a token that is not a valid session is refused. On connect
 * the server says "readyForService", to which the app answers "sessionList"; the chat areas add their events here.
 */
public class ChatSocket {
    private final SocketIOServer server;
    private final Map<Long, Set<SocketIOClient>> online = new ConcurrentHashMap<>();

    ChatSocket(int port, Object lock, Accounts accounts) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setAuthorizationListener(handshake -> {
            synchronized (lock) {
                return accounts.sessionOrNull(handshake.getSingleUrlParam("token")) != null;
            }
        });
        server = new SocketIOServer(config);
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
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop();
    }

    /** Whether user {@code userId} holds an open socket. */
    boolean online(long userId) {
        Set<SocketIOClient> clients = online.get(userId);
        return clients != null && !clients.isEmpty();
    }
}
