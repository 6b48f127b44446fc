package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.melsato.community.AppContext;
import com.melsato.community.TestBackend;
import com.melsato.community.api.ApiManager;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.message.bean.ConversationCofing;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.socket.client.IO;
import io.socket.client.Socket;

/** What the group tests share: rooms made through the app's own client, and the screens opened as the app opens them. */
final class Groups {
    private Groups() {
    }

    /** A user signed in through the app, with the name and avatar MainActivity stores from user_info. */
    static Token signIn(BackendServer backend, String mobile) {
        Token token = TestBackend.signIn(AppContext.getInstance(), mobile);
        UserPrefs.setUserName(AppContext.getInstance(), backend.accounts().account(token.userid).username);
        UserPrefs.setAvatar(AppContext.getInstance(), backend.accounts().account(token.userid).avatar);
        return token;
    }

    /** The owner's or an admin's management call (what GroupMgtActivity sends), as {@code token}'s user. */
    static String manage(String token, GroupInfoBean room, Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", room.id);
        for (int i = 0; i < pairs.length; i += 2)
            map.put((String) pairs[i], pairs[i + 1]);
        return ApiManager.getInstance().getService().updateGroupManage(token, map).blockingFirst().getMsg();
    }

    /** A room made by {@code token}'s user with the others, as MessagePresenterImpl.createGroup sends it. */
    static GroupInfoBean create(String token, String name, long... others) {
        List<Map<String, Object>> members = new ArrayList<>();
        for (long id : others) {
            Map<String, Object> member = new HashMap<>();
            member.put("userId", id);
            member.put("role", 3);
            members.add(member);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("members", new com.google.gson.Gson().toJson(members));
        map.put("name", name);
        map.put("createUserId", 0);
        map.put("createUserNickname", "");
        return ApiManager.getInstance().getService().createGroup(token, map)
                .compose(ResponseTransformer2.<GroupInfoBean>handleResult()).blockingFirst();
    }

    /** The conversation MyGroupActivity hands to the group screens for {@code room}. */
    static Conversation conversation(GroupInfoBean room) {
        long userId = UserPrefs.getUserId(AppContext.getInstance());
        Conversation conversation = new Conversation(room.sessionId + userId, DateTimeUtils.getCurrentMillis(), userId, 0,
                room.id, room.name, room.headPortraitUrl, null);
        ConversationCofing.pConversation = conversation;
        return conversation;
    }

    /** The chat socket as the app opens it after login. */
    static void connect(BackendServer backend) {
        // the app has its database open before messages arrive (the messages tab reads it)
        AppContext.getInstance().getDao();
        // a socket left open by an earlier test belongs to its user
        SocketManager.getInstance().disconnect();
        long me = UserPrefs.getUserId(AppContext.getInstance());
        // and is gone from the server first, so that "online" below is the new socket
        waitFor(() -> !backend.online(me));
        SocketManager.getInstance().connect(UserPrefs.getToken(AppContext.getInstance()), "");
        // (the client counts as connected a moment before the server holds its socket)
        assertTrue(waitFor(() -> SocketManager.getInstance().connectStatus == SocketConnectStatus.SocketConnected && backend.online(me)));
    }

    /** A peer's own client on the chat socket; what the server sends it on {@code event} lands in {@code received}. */
    static Socket peer(BackendServer backend, Token peer, String event, List<JSONObject> received) throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.query = "&token=" + peer.token + "&lang=";
        Socket socket = IO.socket(ServerConfig.getInstance().getIoUrl(), options);
        socket.on(event, args -> received.add((JSONObject) args[0]));
        socket.connect();
        assertTrue(waitFor(() -> backend.online(peer.userid)));
        return socket;
    }

    /**
     * The peer sends {@code messages} to the room one after another; my socket (connected here) stores each on my
     * device, as it does with whatever the room sends me.
     */
    static void receive(BackendServer backend, Token peer, GroupInfoBean room, JSONObject... messages) throws Exception {
        connect(backend);
        String sessionId = room.sessionId + UserPrefs.getUserId(AppContext.getInstance());
        long before = stored(sessionId);
        Socket socket = peer(backend, peer, "roomAcceptLineMsg", new ArrayList<>());
        try {
            for (int i = 0; i < messages.length; i++) {
                socket.emit("roomChat", messages[i]);
                long count = before + i + 1;
                assertTrue(waitFor(() -> stored(sessionId) == count));
            }
        } finally {
            socket.disconnect();
        }
    }

    /** A message as a peer's GroupChatActivity sends it on roomChat. */
    static JSONObject message(GroupInfoBean room, Token from, int type, String content) throws Exception {
        ChatMessage message = new ChatMessage(new ChatUser(room.id, room.name, room.headPortraitUrl), type, content, "",
                new MessageBodies(content), DateTimeUtils.getCurrentMillis());
        message.setFrom_user(new ChatUser(from.userid));
        message.setSessionId(room.sessionId + from.userid);
        message.setIsRoomChat(1);
        return new JSONObject(GsonHolder.getInstance().getGson().toJson(message));
    }

    /** How many messages of a session the device holds. */
    static long stored(String sessionId) {
        return AppContext.getInstance().getDao().getChatMessageDao().queryBuilder()
                .where(ChatMessageDao.Properties.SessionId.eq(sessionId)).count();
    }

    /** What the picture picker hands back when the user picks {@code file}. */
    static Intent picked(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        media.setWidth(64);
        media.setHeight(64);
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return PictureSelector.putIntentResult(list);
    }

    static <T extends android.app.Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(AppContext.getInstance(), screen);
        if (extras != null)
            intent.putExtras(extras);
        // the device's media player: any sound the screens prepare plays for a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The group's chat, once it has loaded the group (its title counts the members; the members' avatars are kept). */
    static GroupChatActivity chat(GroupInfoBean room) {
        conversation(room);
        GroupChatActivity chat = open(GroupChatActivity.class, null);
        assertTrue(waitFor(() -> chat.tv_username.getText().toString().endsWith(")")));
        return chat;
    }

    /** The settings screen as the chat's 更多 starts it, once it shows the group's info (its number comes last). */
    static GroupChatSetupActivity settings(GroupChatActivity chat) {
        click(chat.iv_more);
        GroupChatSetupActivity settings = Robolectric.buildActivity(GroupChatSetupActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> settings.tvRoomNumber.length() > 0));
        return settings;
    }

    static Bundle extras(Object... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Integer)
                bundle.putInt((String) pairs[i], (Integer) value);
            else if (value instanceof java.io.Serializable && !(value instanceof String))
                bundle.putSerializable((String) pairs[i], (java.io.Serializable) value);
            else
                bundle.putString((String) pairs[i], (String) value);
        }
        return bundle;
    }

    /**
     * A tap, then the main thread run: ButterKnife's debounced listeners take no other tap (on any screen) until
     * the main thread has run once.
     */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs what the main thread has due a short while on (lists lay out what changed once their animations end). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** For a reply that changes nothing to see: idles the main looper for a second. */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Idles the main looper until {@code condition} holds (replies arrive on other threads), for up to 20 s. */
    static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return true;
            if (System.currentTimeMillis() > end)
                return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }
}
