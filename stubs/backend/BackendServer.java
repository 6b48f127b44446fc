// Part of the stand-in backend for the app's servers (API host, chat API host, chat socket), which can't be had:
// plain Java on the JDK's HTTP server, data in memory, started and stopped by the tests and the start command.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsato.community.net.codec.SignatureUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The replacement backend. start() serves, on 127.0.0.1, the two UserApi paths (signed "datas" holding a Func,
 * answered mResponse {code, info, data}) and the ChatRoomApi paths (header token + form fields, answered Response2
 * {code, msg, data}) on one port, and the chat socket (socket.io) on the next port; stop() ends both.
 * Each area of the app (Accounts, Wallet, Posts, Chats, Rooms…) registers its funcs and paths here; the methods at the
 * end are the hooks a
 * test uses to read what the backend holds or to play a service the backend would ask (SMS, operator, real-name).
 */
public class BackendServer {
    /** UserApi's two paths: the Func inside datas picks the operation. */
    public static final String APP_API = "api/AppApi/index/php/";
    public static final String PAY_EASE = "api/PayEase/index/php/";
    /** Where stored files are served: FILES + "<n>/<name>". */
    public static final String FILES = "files/";

    /** mResponse / Response2 codes the app reads: 1 success, 4 unknown or expired token, anything else an error. */
    public static final int OK = 1;
    public static final int ERROR = 0;
    public static final int TOKEN_INVALID = 4;

    /** One func of UserApi or one ChatRoomApi path: returns the reply's data or throws an ApiFailure. */
    public interface Handler {
        Object handle(ApiCall call) throws ApiFailure;
    }

    /**
     * One client event of the chat socket: answers user {@code userId}'s payload; what it returns (null for nothing)
     * is sent back as the event's ack when the app asked for one, an ApiFailure as {code, msg}.
     */
    public interface SocketHandler {
        Object handle(long userId, JsonObject data) throws ApiFailure;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> funcs = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, SocketHandler> socketEvents = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();
    /** Files the backend keeps (uploads, pictures it hands out), served back under FILES. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Accounts accounts = new Accounts();
    private final Wallet wallet = new Wallet(accounts);
    private final Posts posts = new Posts(accounts);
    private final Chats chats = new Chats(accounts);
    private final Rooms rooms = new Rooms(accounts, this);
    private final RedPackets redPackets = new RedPackets(accounts, wallet, chats, rooms);
    private final Calls calls = new Calls(accounts);
    private final Sessions sessions = new Sessions(accounts, chats, rooms, posts);
    private HttpServer http;
    private ExecutorService executor;
    private ChatSocket socket;

    public BackendServer() {
        accounts.register(this);
        wallet.register(this);
        posts.register(this);
        chats.register(this);
        rooms.register(this);
        chats.rooms = rooms;
        redPackets.register(this);
        calls.register(this);
        sessions.register(this);
        wallet.notices = sessions;
    }

    /** A handler's reply written as it is, not wrapped in {code, msg, data} (e.g. Response3 {code, msg, sessionId}). */
    public static final class Whole {
        final Object reply;

        public Whole(Object reply) {
            this.reply = reply;
        }
    }

    /** Serves the signed func {@code name} on UserApi's path {@code path} (APP_API or PAY_EASE). */
    public void func(String path, String name, Handler handler) {
        funcs.put(path + name, handler);
    }

    /** Serves the ChatRoomApi path {@code path} (e.g. "api/user/updateDeviceToken"). */
    public void route(String path, Handler handler) {
        routes.put(path + "/", handler);
    }

    /** Serves the web page {@code path} (e.g. a pay page): the handler returns its HTML, an ApiFailure a 404 page. */
    public void page(String path, Handler handler) {
        pages.put(path + "/", handler);
    }

    /** Serves the chat socket's client event {@code event} (e.g. "sendMsg"); registered before start(). */
    public void onSocket(String event, SocketHandler handler) {
        socketEvents.put(event, handler);
    }

    /** Sends the server event {@code event} with {@code data} to every open chat socket of user {@code userId}. */
    public void push(long userId, String event, Object data) {
        ChatSocket chat = socket;
        if (chat != null)
            chat.send(userId, event, data);
    }

    /** As push, asking each socket for an ack; {@code acked} runs when one answers. */
    public void push(long userId, String event, Object data, Runnable acked) {
        ChatSocket chat = socket;
        if (chat != null)
            chat.send(userId, event, data, acked);
    }

    /**
     * Starts the HTTP server on a free port P of 127.0.0.1 and the socket.io server on P + 1 (the port
     * ServerConfig derives from the one setting melsato.server); returns the base URL "http://127.0.0.1:P/".
     */
    public synchronized String start() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        for (int attempt = 0; http == null; attempt++) {
            HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            int port = server.getAddress().getPort();
            ChatSocket chat = new ChatSocket(port + 1, this, accounts, socketEvents);
            try {
                chat.start();
            } catch (Exception busy) {
                // the next port is taken: try another pair
                chat.stop();
                server.stop(0);
                if (attempt == 20)
                    throw new IOException("no free port pair for the backend", busy);
                continue;
            }
            server.createContext("/", this::serve);
            executor = Executors.newCachedThreadPool();
            server.setExecutor(executor);
            server.start();
            http = server;
            socket = chat;
        }
        return baseUrl();
    }

    public void stop() {
        HttpServer server;
        ChatSocket chat;
        synchronized (this) {
            server = http;
            chat = socket;
            http = null;
            socket = null;
        }
        // outside the lock: the socket's threads may be waiting for it while they wind down
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            chat.stop();
        }
    }

    /** Keeps {@code bytes} as a file named {@code fileName} and returns the URL it is served back at. */
    public synchronized String storeFile(String fileName, byte[] bytes) {
        String path = FILES + (files.size() + 1) + "/" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, bytes);
        return baseUrl() + path;
    }

    /** Keeps an uploaded part as a file, under its own file name; returns the URL it is served back at. */
    public String storeFile(ApiCall.FilePart part) {
        return storeFile(part.fileName == null ? "file" : part.fileName, part.bytes);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int socketPort() {
        return port() + 1;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            // "api/AppApi/index/php/" and "/api/user/getFriends" alike: no leading, one trailing slash
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "") + "/";
            if (path.startsWith(FILES)) {
                sendFile(exchange, path.substring(0, path.length() - 1));
                return;
            }
            ApiCall call = ApiCall.read(exchange);
            String body;
            if (path.equals(APP_API) || path.equals(PAY_EASE)) {
                body = answerSigned(path, call);
            } else if (routes.containsKey(path)) {
                body = answerRoute(routes.get(path), call);
            } else if (pages.containsKey(path)) {
                answerPage(exchange, pages.get(path), call);
                return;
            } else {
                send(exchange, 404, "{}");
                return;
            }
            send(exchange, 200, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{}");
        } finally {
            exchange.close();
        }
    }

    /** UserApi: datas → JSON {"Func", params} → the func's handler → mResponse {code, info, data}. */
    private String answerSigned(String path, ApiCall call) {
        String datas = call.field("datas");
        String json = datas == null ? null : SignatureUtil.read(datas);
        JsonObject params = null;
        if (json != null) {
            try {
                JsonElement parsed = JsonParser.parseString(json);
                if (parsed.isJsonObject())
                    params = parsed.getAsJsonObject();
            } catch (RuntimeException unreadable) {
                params = null;
            }
        }
        if (params == null)
            return reply("info", ERROR, "请求数据无法读取", null);
        call.params = params;
        String func = call.param("Func");
        Handler handler = funcs.get(path + func);
        if (handler == null)
            return reply("info", ERROR, "未知的接口：" + func, null);
        return answer("info", handler, call);
    }

    /** ChatRoomApi: header token + form fields → the path's handler → Response2 {code, msg, data}. */
    private String answerRoute(Handler handler, ApiCall call) {
        return answer("msg", handler, call);
    }

    private String answer(String messageKey, Handler handler, ApiCall call) {
        Object data;
        synchronized (this) {
            try {
                data = handler.handle(call);
            } catch (ApiFailure failure) {
                return reply(messageKey, failure.code, failure.getMessage(), null);
            }
        }
        if (data instanceof Whole)
            return GSON.toJson(((Whole) data).reply);
        String message = data instanceof String ? (String) data : "成功";
        return reply(messageKey, OK, message, data);
    }

    private void answerPage(HttpExchange exchange, Handler handler, ApiCall call) throws IOException {
        String html;
        int status = 200;
        synchronized (this) {
            try {
                html = String.valueOf(handler.handle(call));
            } catch (ApiFailure failure) {
                html = "<html><body><p>" + failure.getMessage() + "</p></body></html>";
                status = 404;
            }
        }
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String reply(String messageKey, int code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put(messageKey, message);
        if (data != null)
            reply.put("data", data);
        return GSON.toJson(reply);
    }

    private void sendFile(HttpExchange exchange, String path) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(path);
        }
        if (bytes == null) {
            send(exchange, 404, "{}");
            return;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        // answers change with the stored state: nothing may be kept by the app's HTTP cache
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- what tests read or set ----

    public Accounts accounts() {
        return accounts;
    }

    public Chats chats() {
        return chats;
    }

    public Rooms rooms() {
        return rooms;
    }

    public RedPackets redPackets() {
        return redPackets;
    }

    /** The code last sent by sendSms to {@code mobile} (any event), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return accounts.smsCodes().last(mobile);
    }

    /** Plays the real-name service: whether user {@code userId}'s face + ID check has passed (default: not). */
    public synchronized void setRealNameResult(long userId, boolean passed) {
        accounts.setRealNameResult(userId, passed);
    }

    /** Plays the carrier of one-tap login: the number its token {@code operatorToken} stands for. */
    public synchronized void setOperatorNumber(String operatorToken, String mobile) {
        accounts.setOperatorNumber(operatorToken, mobile);
    }

    /** Stores the launch advert that advertisementList hands out. */
    public synchronized void setLauncher(String name, String url, String picture) {
        accounts.setLauncher(name, url, picture);
    }

    /** Whether user {@code userId} holds an open chat socket, past its upgrade to websocket. */
    public boolean online(long userId) {
        return socket != null && socket.online(userId);
    }

    /** Plays the pay service: the recharge order {@code orderId} (the "no" of its pay page) is paid, balance and bill follow. */
    public synchronized void payOrder(long orderId) {
        wallet.pay(orderId);
    }

    /** Plays the operator: publishes the system notice {@code title} ({@code content}) to user {@code userId}. */
    public synchronized void publishSystemNotice(long userId, String title, String content) {
        sessions.systemNotice(accounts.account(userId), title, content);
    }

    /** How many notices sent to user {@code userId} (sysNotice) the app has not acked yet. */
    public synchronized int unackedNotices(long userId) {
        return sessions.unacked(userId);
    }

    /** The code the bank last sent (bindBankCard) to {@code phone}, or null. */
    public synchronized String lastBankCode(String phone) {
        return wallet.lastBankCode(phone);
    }

    public Posts posts() {
        return posts;
    }

    /** Adds a circle (circles are made by the operators, not the app); returns its id. */
    public synchronized int addCircle(String name, String describe, String pic) {
        return posts.addCircle(name, describe, pic);
    }

    /** Adds a banner picture to the square's carousel. */
    public synchronized void addBanner(String url) {
        posts.addBanner(url);
    }
}
