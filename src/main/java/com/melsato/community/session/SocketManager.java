package com.melsato.community.session;

import android.util.Log;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.enums.SocketConnectStatus;

import f.b.b.K;
import f.b.b.b_2;

import java.net.URISyntaxException;

/**
 * 单例socket系统信息，单聊记录，房间聊天记录
 */
public class SocketManager {

    /**
     * The enum holder builds the single instance when it is first used, and the JVM initialises it
     * only once.
     */
    private enum SingletonHolder {
        INSTANCE;
        private SocketManager manager = new SocketManager();

        public SocketManager getManager() {
            return manager;
        }
    }

    /**
     * A new manager starts out disconnected, so the first connect call builds the socket.
     */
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
    public static K socket;

    /**
     * 初始化socket
     */
    final void initSocket(String token, String lang) {
        b_2.a_2 opts = new b_2.a_2();
        opts.z = false;
        opts.r = true;
        opts.t = 2000L;
        opts.u = 12000L;
        opts.s = 0;
        opts.y = 6000L; //超时时间
        // Token and lang are put into the string exactly as given, without encoding.
        opts.p = "&token=" + token + "&lang=" + lang;

        String url = ServerConfig.getInstance().getIoUrl();
        // A malformed URL is rethrown unchecked, so connect fails instead of leaving socket null
        // without notice.
        try {
            socket = b_2.a(url,opts);
            Log.e("socketConnect","初始化成功");
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * 连接 IO
     */
    public synchronized void connect(String token,String lang) {

        // The early return relies on connectStatus being kept up to date by the listeners.
        if (connectStatus == SocketConnectStatus.SocketConnected) {
            Log.e("socketConnect","已连接");
            return;
        }

        // A new socket is built only while socket is null. A socket that exists but has dropped is
        // left to the listeners.
        if (socket == null) {
            Log.e("socketConnect","socket==null");
            // Must run first: registerConnectionListeners and the call below read the static
            // socket that initSocket assigns.
            initSocket(token,lang);
            registerConnectionListeners(token,lang);
            socket.d();
        }

    }




    /**
     *  注册断开连接之后重新连接事件
     */
    private void registerConnectionListeners(String token,String lang) {

        // Token and lang go to DisconnectListener so it can rebuild the connection with the same
        // values.
        f.b.c.a_2 localSocket = socket;

        //断开连接
        localSocket.b("disconnect", new DisconnectListener(this,  token,  lang));
        //正在尝试连接服务器
        localSocket.b("connecting", new ConnectingListener(this));
        //连接服务器失败
        localSocket.b("connect_error", new ConnectFailedListener(this));
        //重新连接服务器失败
        localSocket.b("reconnect_error", new ConnectErrorListener(this));
        //多次重连之后无法连接服务器
        localSocket.b("reconnect_failed", new ReconnectFailedListener(this));
        //连接服务器成功
        localSocket.b("connect", new ConnectedListener(this));
    }




    /**
     * 注册ready 的监听
     */
    final void registerReadyListener() {
        // Requires socket to be non-null.
        socket.b("readyForService", new InitListener(this));
    }



    /**
     * 收到视频聊天，收到匹配聊天，清空消息，接收单聊聊天记录，接收房间聊天记录，会话信息，礼物消息，系统信息
     */
    final void registerChatHandlers() {
        // Requires socket to be non-null. Each call registers a new set of handler instances.
        Log.e("socketConnect","aaaaaaddHandles");
        socket.b("videoChat", new VideoChatHandler(this));
        socket.b("matchingChat", new MatchingChatHandler(this));
        socket.b("clearAllMsg", new ClearMessageListener(this));
        socket.b("roomAcceptLineMsg", new GroupMessageListener(this));
        socket.b("acceptLineMsg", new SingleMessageListener(this));
        socket.b("sessionInfo", new UnreadMessageListener(this));
        //礼物消息
        socket.b("giftNotice" , new GiftListener(this));
        //系统消息
        socket.b("sysNotice" , new ServiceMessageListener(this));
    }

    /**
     * 关闭连接，释放socket
     */
    public void disconnect() {
        Log.e("socketConnect", "closeConnect()");
        // The status is reset even when socket is already null. After socket is set to null, a
        // later connect builds a new one.
        connectStatus = SocketConnectStatus.SocketDisconnected;
        if (socket != null) {
            socket.a();
            socket.f();
            socket.c();
            socket = null;
        }
    }
}
