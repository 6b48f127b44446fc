// Part of the stand-in backend for the app's servers: the messages tab (sessions, the helper, notices).
package backend;

import static backend.BackendServer.APP_API;
import static backend.BackendServer.GSON;

import com.google.gson.JsonObject;
import com.melsato.community.entity.SystemMessage;
import com.melsato.community.entity.message.BillMessageEntity;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.entity.message.UnReadMsgEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The messages tab's area. sessionList answers one sessionInfo per 1:1 chat (from {@link Chats}) and per room with
 * messages (from {@link Rooms}) the user has: its unread messages (or, when all are read, its last one) and their count. The helper (小助手, account -3) greets a user
 * on the first sessionList with its list of questions and answers what is sent to it; human support is account 263.
 * Notices (system 1000, wallet 1004) reach the user as sysNotice and are sent again on each sessionList until the app
 * acks them; system_notice lists the system notices.
 */
public class Sessions {
    static final long HELPER_ID = -3;
    static final long SUPPORT_ID = 263;
    /** The senders of the notices, one conversation each: system notices and wallet notices. */
    static final ChatUser SYSTEM = new ChatUser(-1, "系统通知", null);
    static final ChatUser WALLET = new ChatUser(-4, "钱包通知", null);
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
    private BackendServer server;
    /** user id → the notices sent and not yet acked, oldest first. */
    private final Map<Long, List<ChatMessage>> unacked = new HashMap<>();
    /** user id → the user's system notices, newest first. */
    private final Map<Long, List<SystemMessage>> systemNotices = new HashMap<>();
    private int nextNoticeId = 1;

    Sessions(Accounts accounts, Chats chats, Rooms rooms) {
        this.accounts = accounts;
        this.chats = chats;
        this.rooms = rooms;
        accounts.staff(HELPER_ID, "小助手");
        accounts.staff(SUPPORT_ID, "人工客服");
    }

    void register(BackendServer server) {
        this.server = server;
        server.onSocket("sessionList", this::sessionList);
        // sendMsg stays Chats' own; the helper answers what reaches it
        server.onSocket("sendMsg", this::sendMsg);
        server.func(APP_API, "system_notice", this::systemNotice);
    }

    // ---- socket events ----

    /** sessionList {type, msgSize (-1 all)}: the helper's greeting once, a sessionInfo per chat, the unacked notices. */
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

    private void notice(Account account, ChatUser from, int type, String content) {
        ChatMessage notice = new ChatMessage(new ChatUser(account.id, account.username, account.avatar), from, type, content,
                System.currentTimeMillis(), String.valueOf(from.id));
        notice.setBodies(new MessageBodies(content));
        notice.setMsgId(chats.newMessageId());
        unacked.computeIfAbsent(account.id, id -> new ArrayList<>()).add(notice);
        sendNotice(account.id, notice);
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
        List<SystemMessage> all = systemNotices.getOrDefault(me.id, new ArrayList<>());
        int page = Math.max(1, intParam(call, "page"));
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    // ---- helpers ----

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
