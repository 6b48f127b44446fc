// Part of the stand-in backend for the app's servers: the messages tab (sessions, the helper, notices).
package backend;

import static backend.BackendServer.APP_API;
import static backend.BackendServer.GSON;

import com.google.gson.JsonObject;
import com.melsato.community.entity.Discuss;
import com.melsato.community.entity.Follow;
import com.melsato.community.entity.Like;
import com.melsato.community.entity.SystemMessage;
import com.melsato.community.entity.message.BillMessageEntity;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.entity.message.UnReadMsgEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The messages tab's area. sessionList answers one sessionInfo per 1:1 chat (from {@link Chats}) and per room with
 * messages (from {@link Rooms}) the user has: its unread messages (or, when all are read, its last one) and their count. The helper (小助手, account -3) greets a user
 * on the first sessionList with its list of questions and answers what is sent to it; human support is account 263.
 * Notices (system 1000, new followers 1001, likes and comments 1002, wallet 1004) reach the user as sysNotice and are
 * sent again on each sessionList until the app acks them; the follows, likes and comments are read from {@link Posts}.
 * system_notice, focus_notice, like_notice and comment_notice list them.
 */
public class Sessions {
    static final long HELPER_ID = -3;
    static final long SUPPORT_ID = 263;
    /** The senders of the notices, one conversation each: system notices and wallet notices. */
    static final ChatUser SYSTEM = new ChatUser(-1, "系统通知", null);
    static final ChatUser WALLET = new ChatUser(-4, "钱包通知", null);
    /** New followers (1001) and likes and comments on one's posts (1002): their own conversations too. */
    static final ChatUser FANS = new ChatUser(-2, "新的关注", null);
    static final ChatUser INTERACTION = new ChatUser(-5, "互动通知", null);
    static final int PAGE = 20;
    /** The helper's questions, each with its answer. */
    private static final String[][] HELPER_ANSWERS = {
            {"如何充值余额？", "打开「我的」-「钱包」，点「充值」，选好金额和银行卡后在支付页付款。"},
            {"如何提现？", "打开「我的」-「钱包」，点「提现」，选好银行卡并输入支付密码。"},
            {"如何发起群聊？", "在「消息」页点「+」，选两位以上好友后点「发起群聊」。"},
    };

    private final Accounts accounts;
    private final Chats chats;
    private final Rooms rooms;
    private final Posts posts;
    private BackendServer server;
    /** user id → the notices sent and not yet acked, oldest first. */
    private final Map<Long, List<ChatMessage>> unacked = new HashMap<>();
    /** user id → the user's system notices, newest first. */
    private final Map<Long, List<SystemMessage>> systemNotices = new HashMap<>();
    /** user id → the follows, likes and comments already told to the user as notices. */
    private final Map<Long, Set<String>> told = new HashMap<>();
    private int nextNoticeId = 1;

    Sessions(Accounts accounts, Chats chats, Rooms rooms, Posts posts) {
        this.accounts = accounts;
        this.chats = chats;
        this.rooms = rooms;
        this.posts = posts;
        accounts.staff(HELPER_ID, "小助手");
        accounts.staff(SUPPORT_ID, "人工客服");
    }

    void register(BackendServer server) {
        this.server = server;
        server.onSocket("sessionList", this::sessionList);
        // sendMsg stays Chats' own; the helper answers what reaches it
        server.onSocket("sendMsg", this::sendMsg);
        server.func(APP_API, "system_notice", this::systemNotice);
        server.func(APP_API, "focus_notice", this::focusNotice);
        server.func(APP_API, "like_notice", this::likeNotice);
        server.func(APP_API, "comment_notice", this::commentNotice);
    }

    // ---- socket events ----

    /**
     * sessionList {type, msgSize (-1 all)}: the helper's greeting once, a sessionInfo per chat, the unacked notices,
     * and a notice for each follow, like and comment not told yet.
     */
    private Object sessionList(long userId, JsonObject data) {
        if (chats.messagesBetween(userId, HELPER_ID).isEmpty())
            helperSays(userId, 1005, menu());
        int msgSize = data.has("msgSize") ? data.get("msgSize").getAsInt() : -1;
        Map<Long, List<ChatMessage>> byPeer = new LinkedHashMap<>();
        for (ChatMessage message : chats.messagesOf(userId)) {
            long peerId = message.from_user.id == userId ? message.to_user.id : message.from_user.id;
            byPeer.computeIfAbsent(peerId, id -> new ArrayList<>()).add(message);
        }
        for (Map.Entry<Long, List<ChatMessage>> session : byPeer.entrySet()) {
            long peerId = session.getKey();
            List<ChatMessage> unread = new ArrayList<>();
            for (ChatMessage message : session.getValue())
                if (message.from_user.id == peerId && message.getMsgId() > chats.lastRead(userId, peerId))
                    unread.add(message);
            push(userId, sessionInfo(String.valueOf(peerId), session.getValue(), unread, msgSize));
        }
        for (Rooms.Room room : rooms.roomsOf(userId)) {
            if (room.messages.isEmpty())
                continue;
            List<ChatMessage> unread = new ArrayList<>();
            for (ChatMessage message : room.messages)
                if (message.from_user.id != userId && message.getMsgId() > room.members.get(userId).latestReadMsgId)
                    unread.add(message);
            push(userId, sessionInfo(room.sessionId(), room.messages, unread, msgSize));
        }
        for (ChatMessage notice : new ArrayList<>(unacked.getOrDefault(userId, new ArrayList<>())))
            sendNotice(userId, notice);
        interactionNotices(accounts.account(userId));
        return null;
    }

    /**
     * One session (server id {@code sessionId}) as sessionInfo: its unread messages, the newest msgSize of them, or its
     * last message when none is unread; msgCount is the number unread.
     */
    private static UnReadMsgEntity sessionInfo(String sessionId, List<ChatMessage> messages, List<ChatMessage> unread, int msgSize) {
        List<ChatMessage> listed = new ArrayList<>();
        for (ChatMessage message : unread.isEmpty() ? messages.subList(messages.size() - 1, messages.size()) : unread)
            listed.add(copyFor(message, sessionId));
        if (msgSize >= 0 && listed.size() > msgSize)
            listed = listed.subList(listed.size() - msgSize, listed.size());
        ChatMessage last = listed.get(listed.size() - 1);
        UnReadMsgEntity entity = new UnReadMsgEntity();
        entity.setSessionId(sessionId);
        entity.setMsgId(last.getMsgId());
        entity.setType(last.getType());
        entity.setTip_type(last.getTip_type());
        entity.setContent(last.getContent());
        entity.setBodies(last.getBodies());
        entity.setFromUser(last.from_user);
        entity.setToUser(last.to_user);
        entity.setCreateTime(last.getCreateTime());
        entity.setMsgCount(unread.size());
        entity.setMsgList(listed);
        return entity;
    }

    private void push(long userId, UnReadMsgEntity entity) {
        server.push(userId, "sessionInfo", answer(entity));
    }

    /** Chats' sendMsg; a message to the helper is answered a moment after its ack has gone. */
    private Object sendMsg(long userId, JsonObject data) throws ApiFailure {
        Object ack = chats.sendMsg(userId, data);
        ChatMessage sent = GSON.fromJson(data, ChatMessage.class);
        if (sent.to_user.id == HELPER_ID) {
            String answer = answerOf(sent.getContent());
            CompletableFuture.delayedExecutor(300, TimeUnit.MILLISECONDS).execute(() -> {
                synchronized (server) {
                    helperSays(userId, answer == null ? 1005 : 1006, answer == null ? menu() : answer);
                }
            });
        }
        return ack;
    }

    // ---- notices ----

    /** Publishes a system notice to the user: kept for system_notice and sent as sysNotice (type 1000). */
    void systemNotice(Account account, String title, String content) {
        SystemMessage notice = new SystemMessage();
        notice.id = nextNoticeId++;
        notice.title = title;
        notice.content = content;
        notice.create_time = System.currentTimeMillis() / 1000;
        systemNotices.computeIfAbsent(account.id, id -> new ArrayList<>()).add(0, notice);
        notice(account, SYSTEM, 1000, title);
    }

    /** A wallet notice of a bill just written: sysNotice type 1004, its content the bill as the app keeps it. */
    void walletNotice(Account account, Wallet.BillRecord bill) {
        BillMessageEntity entity = new BillMessageEntity();
        entity.setAmount((bill.income ? "+" : "-") + bill.cost.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        entity.setCompanyName(bill.typeName);
        entity.setCreateTime(bill.at.getTime());
        entity.setExplain(bill.remark);
        entity.setOrderId(bill.id);
        entity.setOrderType(bill.orderType);
        entity.setPayType(bill.remark);
        entity.setRelationId(bill.relationOrderId);
        entity.setTradingTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(bill.at));
        entity.setType(1004);
        entity.setUserId(account.id);
        notice(account, WALLET, 1004, GSON.toJson(entity));
    }

    /** Notices of the new followers (1001) and of the likes and comments on the user's posts (1002) not told yet. */
    private void interactionNotices(Account me) {
        Set<String> seen = told.computeIfAbsent(me.id, id -> new HashSet<>());
        for (long fan : me.fans)
            if (seen.add("fan " + fan + " " + posts.followedAt(fan, me.id)))
                notice(me, FANS, 1001, accounts.account(fan).username + "关注了你");
        List<Like> likes = likesOf(me, true);
        Collections.reverse(likes);
        for (Like like : likes)
            if (seen.add(like.notice_type + " " + like.posts_id + " " + like.sender + " " + like.create_time + " " + like.content))
                notice(me, INTERACTION, 1002, GSON.toJson(like));
    }

    private void notice(Account account, ChatUser from, int type, String content) {
        ChatMessage notice = new ChatMessage(new ChatUser(account.id, account.username, account.avatar), from, type, content,
                System.currentTimeMillis(), String.valueOf(from.id));
        notice.setBodies(new MessageBodies(content));
        notice.setMsgId(chats.newMessageId());
        unacked.computeIfAbsent(account.id, id -> new ArrayList<>()).add(notice);
        sendNotice(account.id, notice);
    }

    int unacked(long userId) {
        return unacked.getOrDefault(userId, new ArrayList<>()).size();
    }

    /** sysNotice {code, msg, data: [notice]}; the app's ack ends its resending. */
    private void sendNotice(long userId, ChatMessage notice) {
        List<ChatMessage> list = new ArrayList<>();
        list.add(notice);
        server.push(userId, "sysNotice", answer(list), () -> {
            synchronized (server) {
                unacked.getOrDefault(userId, new ArrayList<>()).remove(notice);
            }
        });
    }

    /** system_notice {token, page}: the caller's system notices, newest first, 20 a page. */
    private Object systemNotice(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        return page(systemNotices.getOrDefault(me.id, new ArrayList<>()), call);
    }

    /** focus_notice {token, page}: who follows the user, the latest first; follow_status "1" where followed back. */
    private Object focusNotice(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        List<Long> fans = new ArrayList<>(me.fans);
        fans.sort(Comparator.comparingLong((Long fan) -> posts.followedAt(fan, me.id)).reversed());
        List<Follow> answer = new ArrayList<>();
        for (long id : page(fans, call)) {
            Account fan = accounts.account(id);
            Follow follow = new Follow();
            follow.userid = (int) fan.id;
            follow.username = fan.username;
            follow.avatar = fan.avatar;
            follow.sign = fan.sign;
            follow.follow_status = me.following.contains(fan.id) ? "1" : "0";
            answer.add(follow);
        }
        return answer;
    }

    /** like_notice {token, page}: the likes ("likes") and comments ("comment") others gave the user's posts, newest first. */
    private Object likeNotice(ApiCall call) throws ApiFailure {
        return page(likesOf(accounts.accountOf(call), true), call);
    }

    /** comment_notice {token, page}: the comments others wrote on the user's posts, newest first. */
    private Object commentNotice(ApiCall call) throws ApiFailure {
        List<Discuss> answer = new ArrayList<>();
        for (Like comment : likesOf(accounts.accountOf(call), false)) {
            Discuss discuss = new Discuss();
            discuss.userid = comment.userid;
            discuss.create_time = comment.create_time;
            discuss.avatar = comment.avatar;
            discuss.picture = comment.picture;
            discuss.posts_id = comment.posts_id;
            discuss.comment = comment.content;
            discuss.username = comment.username;
            answer.add(discuss);
        }
        return page(answer, call);
    }

    /** The likes (when {@code withLikes}) and comments others gave {@code me}'s posts, newest first, as like_notice has them. */
    private List<Like> likesOf(Account me, boolean withLikes) {
        List<Like> list = new ArrayList<>();
        for (Posts.StoredPost post : posts.posts()) {
            if (post.userId != me.id)
                continue;
            if (withLikes)
                for (Map.Entry<Long, Long> like : post.likes.entrySet())
                    if (like.getKey() != me.id)
                        list.add(like(me, post, like.getKey(), like.getValue(), "likes", ""));
            for (Posts.Comment comment : post.comments)
                if (comment.userId != me.id)
                    list.add(like(me, post, comment.userId, comment.createTime, "comment", comment.message));
        }
        list.sort(Comparator.comparingLong((Like like) -> like.create_time).reversed());
        return list;
    }

    private Like like(Account me, Posts.StoredPost post, long senderId, long time, String type, String content) {
        Account sender = accounts.account(senderId);
        Like like = new Like();
        like.create_time = time;
        like.posts_id = post.id;
        like.recipient = String.valueOf(me.id);
        like.notice_type = type;
        like.sender = String.valueOf(senderId);
        like.content = content;
        like.userid = (int) senderId;
        like.username = sender.username;
        like.avatar = sender.avatar;
        like.picture = post.type == 1 ? post.cover : post.pictures.isEmpty() ? null : post.pictures.get(0);
        like.videoid = post.type == 1 ? post.id : null;
        like.poststype = String.valueOf(post.type);
        return like;
    }

    // ---- helpers ----

    /** Page {@code page} (from 1) of 20. */
    private static <T> List<T> page(List<T> all, ApiCall call) {
        int page = Math.max(1, intParam(call, "page"));
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private void helperSays(long userId, int type, String content) {
        ChatMessage message = new ChatMessage(new ChatUser(userId), new ChatUser(HELPER_ID), type, content, 0, null);
        message.setBodies(new MessageBodies(content));
        chats.deliver(message);
    }

    private static String menu() {
        StringBuilder menu = new StringBuilder();
        for (String[] entry : HELPER_ANSWERS)
            menu.append(menu.length() == 0 ? "" : "\n").append(entry[0]);
        return menu.toString();
    }

    private static String answerOf(String question) {
        for (String[] entry : HELPER_ANSWERS)
            if (entry[0].equals(question == null ? null : question.trim()))
                return entry[1];
        return null;
    }

    /** The message as it is sent in the session of server id {@code sessionId}. */
    private static ChatMessage copyFor(ChatMessage message, String sessionId) {
        ChatMessage copy = GSON.fromJson(GSON.toJson(message), ChatMessage.class);
        copy.setSessionId(sessionId);
        return copy;
    }

    private static Map<String, Object> answer(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", BackendServer.OK);
        answer.put("msg", "");
        answer.put("data", data);
        return answer;
    }

    private static int intParam(ApiCall call, String name) {
        try {
            String value = call.param(name);
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
