// Part of the stand-in backend for the app's servers: 1:1 chat (messages, files, stickers, chat settings, cards, friends).
package backend;

import static backend.BackendServer.APP_API;
import static backend.BackendServer.GSON;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsato.community.entity.ChatFileRspEntity;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.entity.message.EmojiBean;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.ui.message.bean.ChatSetBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The 1:1 chat area. Every 1:1 message is kept here as the app's ChatMessage (msgId, from_user, to_user, type,
 * tip_type, content, bodies, createTime; sessionId left empty), oldest first: {@link #messagesOf(long)} and
 * {@link #messagesBetween(long, long)} read them, {@link #lastRead(long, long)} tells how far a user has read a peer's
 * messages (readReceipt), {@link #setting(long, long)} holds a user's settings for a peer (top, mute, remark), and
 * {@link #deliver(ChatMessage)} stores a message and sends it (acceptLineMsg) to both users' sockets. Uploaded chat
 * files are kept by the server and served back by URL.
 */
public class Chats {
    private final Accounts accounts;
    private BackendServer server;
    private final List<ChatMessage> messages = new ArrayList<>();
    /** user id → peer id → the newest msgId of the pair that the user has read. */
    private final Map<Long, Map<Long, Long>> readUpTo = new HashMap<>();
    /** user id → peer id → the user's settings for that chat (isOpenTopChat, offlineNoPushMsg, remarkName). */
    private final Map<Long, Map<Long, ChatSetBean>> settings = new HashMap<>();
    /** user id → the user's stickers, the topped one first. */
    private final Map<Long, List<EmojiBean>> emojis = new HashMap<>();
    private long lastMessageId;
    private long nextEmojiId = 1;
    private long nextFileId = 1;

    /** The group chats, which take the group part (type 0 / 2) of the events both kinds of chat share. */
    Rooms rooms;

    Chats(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(BackendServer server) {
        this.server = server;
        server.func(APP_API, "uploadChatFile", this::uploadChatFile);
        server.route("api/user/getFriends", this::getFriends);
        server.route("api/chatRecord/getFriend", this::getFriendSetting);
        server.route("api/chatRecord/friendSetting", this::friendSetting);
        server.route("api/chatRecord/clearOtherMsg", this::clearOtherMsg);
        server.route("api/chatRecord/revocation", this::revocation);
        server.route("api/chatRecord/sendCard", this::sendCard);
        server.route("api/emoji/list", this::listEmojis);
        server.route("api/emoji/add", this::addEmoji);
        server.route("api/emoji/delete", this::deleteEmoji);
        server.route("api/emoji/top", this::topEmoji);
        server.onSocket("sendMsg", this::sendMsg);
        server.onSocket("readReceipt", this::readReceipt);
    }

    // ---- what other areas read or use ----

    /** The 1:1 messages user {@code userId} sent or received, oldest first. */
    public List<ChatMessage> messagesOf(long userId) {
        List<ChatMessage> list = new ArrayList<>();
        for (ChatMessage message : messages)
            if (message.from_user.id == userId || message.to_user.id == userId)
                list.add(message);
        return list;
    }

    /** The messages between users {@code userId} and {@code peerId}, oldest first. */
    public List<ChatMessage> messagesBetween(long userId, long peerId) {
        List<ChatMessage> list = new ArrayList<>();
        for (ChatMessage message : messagesOf(userId))
            if (peerOf(message, userId) == peerId)
                list.add(message);
        return list;
    }

    /** The newest msgId of the chat with {@code peerId} that {@code userId} has marked read; 0 when none. */
    public long lastRead(long userId, long peerId) {
        Long read = readUpTo.computeIfAbsent(userId, id -> new HashMap<>()).get(peerId);
        return read == null ? 0 : read;
    }

    /** User {@code userId}'s settings for the chat with {@code peerId} (isOpenTopChat, offlineNoPushMsg, remarkName). */
    public ChatSetBean setting(long userId, long peerId) {
        return settings.computeIfAbsent(userId, id -> new HashMap<>()).computeIfAbsent(peerId, id -> new ChatSetBean());
    }

    /** User {@code userId}'s stickers, the topped one first. */
    public List<EmojiBean> emojisOf(long userId) {
        return emojis.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    /**
     * Stores a 1:1 message from {@code from_user} to {@code to_user} (ids set; names and avatars are taken from the
     * accounts) with a new msgId and the server's time, and sends it as acceptLineMsg to the receiver's sockets
     * (sessionId = the sender's id) and to the sender's other sockets (sessionId = the receiver's id).
     */
    public ChatMessage deliver(ChatMessage message) {
        message.from_user = userOf(accounts.account(message.from_user.id));
        message.to_user = userOf(accounts.account(message.to_user.id));
        message.setMsgId(newMessageId());
        message.setCreateTime(System.currentTimeMillis());
        message.setSessionId(null);
        message.msgStatus = 0;
        message.setIsRoomChat(0);
        messages.add(message);
        push(message);
        return message;
    }

    // ---- socket events ----

    /** sendMsg: the app's ChatMessage JSON; acked {code, msg, data: the stored message} (data.msgId is the new id). */
    private Object sendMsg(long userId, JsonObject data) throws ApiFailure {
        ChatMessage message = GSON.fromJson(data, ChatMessage.class);
        if (message.to_user == null || accounts.account(message.to_user.id) == null)
            throw ApiFailure.error("对方账号不存在");
        if (message.to_user.id == userId)
            throw ApiFailure.error("不能给自己发消息");
        message.from_user = new ChatUser(userId);
        message.setTip_type(0);
        return answer("发送成功", deliver(message));
    }

    /** readReceipt {type, otherId, latestMsgId}: type 1 is a user's chat, type 2 a group's (served by the rooms). */
    private Object readReceipt(long userId, JsonObject data) throws ApiFailure {
        int type = data.has("type") ? data.get("type").getAsInt() : 0;
        long otherId = data.has("otherId") ? data.get("otherId").getAsLong() : 0;
        long latestMsgId = data.has("latestMsgId") ? data.get("latestMsgId").getAsLong() : 0;
        if (type == 1)
            return readUserMessages(userId, otherId, latestMsgId);
        if (type == 2)
            return rooms.readRoomReceipt(userId, data);
        throw ApiFailure.error("未知的会话类型");
    }

    /**
     * Marks user {@code userId}'s chat read up to message {@code latestMsgId}. The chat is that message's pair; when
     * the message is not (or no longer) kept, the chat with {@code otherId}.
     */
    Object readUserMessages(long userId, long otherId, long latestMsgId) {
        ChatMessage read = find(latestMsgId);
        long peerId = read != null && isOf(read, userId) ? peerOf(read, userId) : otherId;
        Map<Long, Long> mine = readUpTo.computeIfAbsent(userId, id -> new HashMap<>());
        mine.put(peerId, Math.max(lastRead(userId, peerId), latestMsgId));
        return answer("已读", null);
    }

    // ---- ChatRoomApi paths ----

    /** getFriends: the caller's friends, i.e. the users the caller follows who follow the caller back. */
    private Object getFriends(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        List<Map<String, Object>> friends = new ArrayList<>();
        for (long id : me.following) {
            Account friend = accounts.account(id);
            if (friend == null || !friend.following.contains(me.id))
                continue;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("userId", friend.id);
            entry.put("nickName", friend.username);
            entry.put("avatar", friend.avatar);
            entry.put("sign", friend.sign);
            friends.add(entry);
        }
        return friends;
    }

    /** chatRecord/getFriend {userId}: the peer's profile with the caller's settings for the chat and whether the caller follows the peer. */
    private Object getFriendSetting(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Account peer = peer(call, "userId");
        ChatSetBean saved = setting(me.id, peer.id);
        ChatSetBean bean = new ChatSetBean();
        bean.setId(peer.id);
        bean.setUserId(peer.id);
        bean.setNickname(peer.username);
        bean.setAvatar(peer.avatar);
        bean.setSign(peer.sign);
        bean.setGender(peer.gender);
        bean.setBirthday(peer.birthday);
        bean.setCity(peer.city);
        bean.setRemarkName(saved.getRemarkName());
        bean.setIsOpenTopChat(saved.getIsOpenTopChat());
        bean.setOfflineNoPushMsg(saved.getOfflineNoPushMsg());
        bean.setFollowed(me.following.contains(peer.id) ? 1 : 0);
        return bean;
    }

    /** chatRecord/friendSetting {userId, and isOpenTopChat, offlineNoPushMsg or remarkName}: saves what was sent. */
    private Object friendSetting(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Account peer = peer(call, "userId");
        ChatSetBean saved = setting(me.id, peer.id);
        String top = call.param("isOpenTopChat");
        String mute = call.param("offlineNoPushMsg");
        String remark = call.param("remarkName");
        if (top == null && mute == null && remark == null)
            throw ApiFailure.error("没有要保存的设置");
        if (top != null)
            saved.setIsOpenTopChat(flag(top));
        if (mute != null)
            saved.setOfflineNoPushMsg(flag(mute));
        if (remark != null)
            saved.setRemarkName(remark.trim());
        return "设置成功";
    }

    /** chatRecord/clearOtherMsg {otherId, type}: type 1 clears a user's chat on both sides, type 0 a group's (served by the rooms). */
    private Object clearOtherMsg(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        if ("1".equals(call.param("type")))
            return clearUserMessages(me, peer(call, "otherId"));
        if ("0".equals(call.param("type")))
            return rooms.clearRoomMessages(call);
        throw ApiFailure.error("未知的会话类型");
    }

    /** Deletes every message between the two users and tells both users' sockets (clearAllMsg, type 1). */
    Object clearUserMessages(Account me, Account peer) {
        messages.removeIf(message -> isOf(message, me.id) && peerOf(message, me.id) == peer.id);
        readUpTo.computeIfAbsent(me.id, id -> new HashMap<>()).remove(peer.id);
        readUpTo.computeIfAbsent(peer.id, id -> new HashMap<>()).remove(me.id);
        server.push(me.id, "clearAllMsg", cleared(peer.id));
        server.push(peer.id, "clearAllMsg", cleared(me.id));
        return "清除成功";
    }

    /**
     * chatRecord/revocation {msgId, type 0}: the sender takes back a message of a user's chat. It is replaced by a recall
     * tip (type 80, same msgId) that both users' sockets receive.
     */
    private Object revocation(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        ChatMessage message = find(longParam(call, "msgId", "缺少消息id"));
        if (message == null)
            throw ApiFailure.error("消息不存在");
        if (message.from_user.id != me.id)
            throw ApiFailure.error("只能撤回自己发送的消息");
        if (message.getType() == 80)
            throw ApiFailure.error("消息已撤回");
        message.setType(80);
        message.setTip_type(0);
        message.setContent("{}撤回了一条消息");
        message.setBodies(new MessageBodies(message.getContent()));
        push(message);
        return "撤回成功";
    }

    /**
     * chatRecord/sendCard {userIds, receives}: sends the card of each user in userIds (comma separated) to each
     * receiver in receives ([{type 1 user | 0 group, otherId}]) as a card message (type 100).
     */
    private Object sendCard(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        List<Account> cards = new ArrayList<>();
        for (String id : required(call, "userIds", "请选择名片").split(","))
            cards.add(account(id.trim(), "名片用户不存在"));
        JsonArray receives;
        try {
            receives = JsonParser.parseString(required(call, "receives", "请选择接收人")).getAsJsonArray();
        } catch (RuntimeException unreadable) {
            throw ApiFailure.error("接收人格式不正确");
        }
        if (receives.size() == 0)
            throw ApiFailure.error("请选择接收人");
        List<Account> users = new ArrayList<>();
        for (JsonElement receive : receives) {
            JsonObject to = receive.getAsJsonObject();
            if (to.get("type").getAsInt() != 1)
                throw ApiFailure.error("未知的会话类型");
            users.add(account(to.get("otherId").getAsString(), "接收人不存在"));
        }
        for (Account to : users)
            for (Account card : cards)
                sendCardToUser(me, card, to);
        return "发送成功";
    }

    /** A card message (type 100) from {@code me} to user {@code to}: content {userId, nickname, avatar, dxId} of {@code card}. */
    void sendCardToUser(Account me, Account card, Account to) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("userId", card.id);
        content.put("nickname", card.username);
        content.put("avatar", card.avatar);
        content.put("dxId", card.dxId());
        String json = GSON.toJson(content);
        ChatMessage message = new ChatMessage(new ChatUser(to.id), new ChatUser(me.id), 100, json, 0, null);
        message.setBodies(new MessageBodies(json));
        deliver(message);
    }

    private Object listEmojis(ApiCall call) throws ApiFailure {
        return new ArrayList<>(emojisOf(accounts.accountOf(call)));
    }

    /** emoji/add {file}: the picture at that URL becomes one of the caller's stickers. */
    private Object addEmoji(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        EmojiBean emoji = new EmojiBean();
        emoji.setId(nextEmojiId++);
        emoji.setUserId(me.id);
        emoji.setFile(required(call, "file", "请选择要添加的图片"));
        emojisOf(me).add(emoji);
        return "添加成功";
    }

    private Object deleteEmoji(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        emojisOf(me).remove(emoji(me, call));
        return "删除成功";
    }

    /** emoji/top {id}: puts the sticker first in the caller's list. */
    private Object topEmoji(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        EmojiBean emoji = emoji(me, call);
        emojisOf(me).remove(emoji);
        emojisOf(me).add(0, emoji);
        return "置顶成功";
    }

    // ---- UserApi funcs ----

    /**
     * uploadChatFile {token, file_type 1 picture | 2 voice | 3 video, handle_width, handle_height, duration}: keeps the
     * part "file" (the parts "video" and "cover" for a video) and answers their URLs: original is the file (the
     * video), handle the picture shown for it (the picture itself, the video's cover).
     */
    private Object uploadChatFile(ApiCall call) throws ApiFailure {
        accounts.accountOf(call);
        String type = call.param("file_type");
        ApiCall.FilePart file;
        ApiCall.FilePart shown;
        if ("1".equals(type) || "2".equals(type)) {
            file = part(call, "file");
            shown = file;
        } else if ("3".equals(type)) {
            file = part(call, "video");
            shown = part(call, "cover");
        } else {
            throw ApiFailure.error("未知的文件类型");
        }
        ChatFileRspEntity entity = new ChatFileRspEntity();
        entity.setId(String.valueOf(nextFileId));
        entity.setOriginal(store(file));
        entity.setOriginal_name(file.fileName);
        entity.setOriginal_size(file.bytes.length);
        entity.setHandle(shown == file ? entity.getOriginal() : store(shown));
        entity.setHandle_name(shown.fileName);
        entity.setHandle_width(intParam(call, "handle_width"));
        entity.setHandle_height(intParam(call, "handle_height"));
        entity.setDuration(intParam(call, "duration"));
        return entity;
    }

    // ---- helpers ----

    private long newMessageId() {
        // never one more than an id handed out: the app keys a message it has not sent yet by its table's next row id
        lastMessageId = Math.max(lastMessageId + 2, System.currentTimeMillis() * 1000);
        return lastMessageId;
    }

    private void push(ChatMessage message) {
        server.push(message.to_user.id, "acceptLineMsg", answer("", copyFor(message, message.from_user.id)));
        server.push(message.from_user.id, "acceptLineMsg", answer("", copyFor(message, message.to_user.id)));
    }

    /** The message as one side receives it: its sessionId is the other side's id. */
    private static ChatMessage copyFor(ChatMessage message, long otherId) {
        ChatMessage copy = GSON.fromJson(GSON.toJson(message), ChatMessage.class);
        copy.setSessionId(String.valueOf(otherId));
        return copy;
    }

    private static Map<String, Object> answer(String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", BackendServer.OK);
        answer.put("msg", msg);
        if (data != null)
            answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> cleared(long sessionId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", 1);
        data.put("sessionId", String.valueOf(sessionId));
        return answer("", GSON.toJson(data));
    }

    private ChatMessage find(long msgId) {
        for (ChatMessage message : messages)
            if (message.getMsgId() == msgId)
                return message;
        return null;
    }

    private static boolean isOf(ChatMessage message, long userId) {
        return message.from_user.id == userId || message.to_user.id == userId;
    }

    private static long peerOf(ChatMessage message, long userId) {
        return message.from_user.id == userId ? message.to_user.id : message.from_user.id;
    }

    private static ChatUser userOf(Account account) {
        return new ChatUser(account.id, account.username, account.avatar);
    }

    private List<EmojiBean> emojisOf(Account account) {
        return emojisOf(account.id);
    }

    private EmojiBean emoji(Account me, ApiCall call) throws ApiFailure {
        long id = longParam(call, "id", "缺少表情id");
        for (EmojiBean emoji : emojisOf(me))
            if (emoji.getId() == id)
                return emoji;
        throw ApiFailure.error("表情不存在");
    }

    private Account peer(ApiCall call, String name) throws ApiFailure {
        return account(call.param(name), "用户不存在");
    }

    private Account account(String id, String message) throws ApiFailure {
        Account account = null;
        try {
            account = id == null ? null : accounts.account(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            account = null;
        }
        if (account == null)
            throw ApiFailure.error(message);
        return account;
    }

    private String store(ApiCall.FilePart part) {
        String name = nextFileId++ + "_" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        return server.storeFile(name, part.bytes);
    }

    private static ApiCall.FilePart part(ApiCall call, String name) throws ApiFailure {
        for (ApiCall.FilePart part : call.files)
            if (part.name.equals(name) && part.bytes.length > 0)
                return part;
        throw ApiFailure.error("请选择要上传的文件");
    }

    private static String required(ApiCall call, String name, String message) throws ApiFailure {
        String value = call.param(name);
        if (value == null || value.trim().isEmpty())
            throw ApiFailure.error(message);
        return value.trim();
    }

    private static long longParam(ApiCall call, String name, String message) throws ApiFailure {
        try {
            return Long.parseLong(required(call, name, message));
        } catch (NumberFormatException e) {
            throw ApiFailure.error(message);
        }
    }

    private static int intParam(ApiCall call, String name) {
        try {
            String value = call.param(name);
            return value == null ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int flag(String value) {
        return "1".equals(value.trim()) || "true".equals(value.trim()) ? 1 : 0;
    }
}
