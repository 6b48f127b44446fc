/*
 * Owns the Socket.IO connection. getInstance returns one shared manager, while the socket itself
 * is a static field visible to all code. connect builds the socket with token and language in its
 * query, registers connection-state listeners, and opens it. It does nothing when connectStatus is
 * SocketConnected or a socket already exists. registerReadyListener and registerChatHandlers add
 * more listeners and must run after the socket exists, since they dereference it directly.
 * disconnect removes every listener, closes the socket and clears the field, so a later connect
 * rebuilds everything.
 */
package com.melsato.community.session;

import android.util.Log;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.enums.SocketConnectStatus;

import io.socket.client.Socket;
import io.socket.client.IO;

import java.net.URISyntaxException;

/**
 * 单例socket系统信息，单聊记录，房间聊天记录
 */
public class SocketManager {

    /**
     * The JVM initializes the enum constant, and with it the SocketManager, once and thread-safely
     * on first use of getInstance.
     */
    private enum SingletonHolder {
        INSTANCE;
        private SocketManager manager = new SocketManager();

        public SocketManager getManager() {
            return manager;
        }
    }

    private SocketManager() {
        connectStatus = SocketConnectStatus.SocketDisconnected;
    }

    public static SocketManager getInstance() {
        return SingletonHolder.INSTANCE.getManager();
    }


    /**
     * 上次连接的状态
     */
    public SocketConnectStatus connectStatus;
    //socket
    public static Socket socket;

    /**
     * 初始化socket
     */
    final void initSocket(String token, String lang) {
        IO.Options opts = new IO.Options();
        opts.forceNew = false;
        opts.reconnection = true;
        // Reconnection waits start at 2000 ms and are capped at 12000 ms. Each connection attempt
        // times out after 6000 ms.
        opts.reconnectionDelay = 2000L;
        opts.reconnectionDelayMax = 12000L;
        opts.reconnectionAttempts = 0;
        opts.timeout = 6000L; //超时时间
        // The handshake query is the raw concatenation of token and lang.
        opts.query = "&token=" + token + "&lang=" + lang;

        String url = ServerConfig.getInstance().getIoUrl();
        try {
            // IO.socket only creates the client; no connection is made until socket.connect() runs
            // in connect.
            socket = IO.socket(url,opts);
            Log.e("socketConnect","初始化成功");
        } catch (URISyntaxException e) {
            // A malformed URL from ServerConfig surfaces as an unchecked exception out of connect.
            throw new RuntimeException(e);
        }
    }


    /**
     * 连接 IO
     */
    public synchronized void connect(String token,String lang) {

        // Returns early whenever the last recorded status is connected, whatever the socket field
        // holds.
        if (connectStatus == SocketConnectStatus.SocketConnected) {
            Log.e("socketConnect","已连接");
            return;
        }

        // A socket that exists but is not marked connected is left untouched; only a null socket
        // is rebuilt.
        if (socket == null) {
            Log.e("socketConnect","socket==null");
            initSocket(token,lang);
            // Listeners are attached before socket.connect(), so the first connect or
            // connect_error event cannot be missed.
            registerConnectionListeners(token,lang);
            socket.connect();
        }

    }




    /**
     *  注册断开连接之后重新连接事件
     */
    private void registerConnectionListeners(String token,String lang) {

        // Every listener receives this manager. The disconnect listener also gets token and lang.
        io.socket.emitter.Emitter localSocket = socket;

        //断开连接
        localSocket.on("disconnect", new DisconnectListener(this,  token,  lang));
        //正在尝试连接服务器
        localSocket.on("connecting", new ConnectingListener(this));
        //连接服务器失败
        localSocket.on("connect_error", new ConnectFailedListener(this));
        //重新连接服务器失败
        localSocket.on("reconnect_error", new ConnectErrorListener(this));
        //多次重连之后无法连接服务器
        localSocket.on("reconnect_failed", new ReconnectFailedListener(this));
        //连接服务器成功
        localSocket.on("connect", new ConnectedListener(this));
    }




    /**
     * 注册ready 的监听
     */
    final void registerReadyListener() {
        // Throws NullPointerException if called before initSocket or after disconnect, because
        // socket is null then.
        socket.on("readyForService", new InitListener(this));
    }



    /**
     * 收到视频聊天，收到匹配聊天，清空消息，接收单聊聊天记录，接收房间聊天记录，会话信息，礼物消息，系统信息
     */
    final void registerChatHandlers() {
        Log.e("socketConnect","aaaaaaddHandles");
        // Each call adds new listener instances. Calling it twice on one socket would deliver
        // every event to two handlers.
        socket.on("videoChat", new VideoChatHandler(this));
        socket.on("matchingChat", new MatchingChatHandler(this));
        socket.on("clearAllMsg", new ClearMessageListener(this));
        socket.on("roomAcceptLineMsg", new GroupMessageListener(this));
        socket.on("acceptLineMsg", new SingleMessageListener(this));
        socket.on("sessionInfo", new UnreadMessageListener(this));
        //礼物消息
        socket.on("giftNotice" , new GiftListener(this));
        //系统消息
        socket.on("sysNotice" , new ServiceMessageListener(this));
    }

    /**
     * 关闭连接，释放socket
     */
    public void disconnect() {
        Log.e("socketConnect", "closeConnect()");
        // The status is reset before the null check, so it is cleared even when no socket exists.
        connectStatus = SocketConnectStatus.SocketDisconnected;
        if (socket != null) {
            // off() removes all listeners first, so none of the registered handlers run for this
            // deliberate close.
            socket.off();
            socket.disconnect();
            socket.close();
            // Clearing the static field lets the next connect initialize a fresh socket.
            socket = null;
        }
    }
}
