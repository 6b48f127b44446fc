// Part of the stand-in backend for the app's servers: group chats (rooms), their members, settings and messages.
package backend;

import static backend.BackendServer.APP_API;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.entity.message.GaMultiEntity;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.entity.message.GroupReportSuccess;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.ui.message.bean.GroupPermissionBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rooms area: a room's members and their roles (1 owner, 2 admin, 3 member, as the app reads them), the owner's
 * and admins' settings (name, avatar, notice, join approval, hidden member list, mute-all, red-packet receivers), each
 * member's own settings, reports, and the room's messages: roomChat stores a message and delivers it to the other
 * members as roomAcceptLineMsg. Messages are kept per room as the app's ChatMessage, with the server session id
 * "[group]&lt;roomId&gt;" (the app appends its own user id); {@link #messages}, {@link #roomsOf} and {@link #post} let
 * other areas read and send them.
 */
public class Rooms {
    static final int OWNER = 1;
    static final int ADMIN = 2;
    static final int MEMBER = 3;
    static final int MAX_USERS = 500;
    /** silentTime (epoch seconds) while mute-all is on: 2100-01-01; 0 when off. */
    static final long MUTED_UNTIL = 4102444800L;
    /**
     * Message ids are 1000 apart: the app keeps a message it sends under the next free row id until its ack comes,
     * and a server id never meets those.
     */
    static final long MSG_ID_STEP = 1000;

    /** One member of a room and the settings that are his own. */
    public static class Member {
        public final long userId;
        public int role;
        public int offlineNoPushMsg;
        public int isOpenTopChat;
        /** 1 when on the room's list of red-packet receivers. */
        public int allowRedPacket;
        public long latestReadMsgId;
        final long joinTime = System.currentTimeMillis();
        final long inviteUserId;

        Member(long userId, int role, long inviteUserId) {
            this.userId = userId;
            this.role = role;
            this.inviteUserId = inviteUserId;
        }
    }

    public static class Room {
        public final long id;
        public String name;
        public String headUrl;
        final long createUserId;
        final String createUserNickname;
        final long createTime = System.currentTimeMillis();
        public final Map<Long, Member> members = new LinkedHashMap<>();
        /** 1: only the owner and admins bring people in (no joining by code, no invites from members). */
        public int isNeedVerify;
        /** 0: members may not open each other's profiles. */
        public int showMember = 1;
        /** 1: only the members on the receivers' list may grab red packets. */
        public int isSetRedPacketReceive;
        public long silentTime;
        public GroupInfoBean.RoomNotice notice;
        public final List<ChatMessage> messages = new ArrayList<>();
        public final List<String> reports = new ArrayList<>();

        Room(long id, long createUserId, String createUserNickname) {
            this.id = id;
            this.createUserId = createUserId;
            this.createUserNickname = createUserNickname;
        }

        public String sessionId() {
            return "[group]" + id;
        }

        public boolean muted() {
            return System.currentTimeMillis() / 1000 <= silentTime;
        }
    }

    private final Accounts accounts;
    private final BackendServer server;
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private long nextRoomId = 1;
    private long nextNoticeId = 1;
    private long lastMsgId;
    private long lastTime;

    Rooms(Accounts accounts, BackendServer server) {
        this.accounts = accounts;
        this.server = server;
    }

    void register(BackendServer server) {
        server.route("api/room/create", this::create);
        server.route("api/room/getUserRooms", this::userRooms);
        server.route("api/room/get", this::get);
        server.route("api/room/getMembers", this::members);
        server.route("api/room/userRoomSet", this::userRoomSet);
        server.route("api/room/modifyRoomName", this::modifyRoomName);
        server.route("api/room/transferRoomOwner", this::transferRoomOwner);
        server.route("api/room/addNotice", this::addNotice);
        server.route("api/room/updateRoom", this::updateRoom);
        server.route("api/room/operationManage", this::operationManage);
        server.route("api/room/showManagers", this::showManagers);
        server.route("api/room/invitationJoinRoom", this::invitationJoinRoom);
        server.route("api/room/addMember", this::addMember);
        server.route("api/room/exitRoom", this::exitRoom);
        server.route("api/room/roomReport", this::roomReport);
        server.route("api/room/operateRedPacketReceive", this::operateRedPacketReceive);
        server.route("api/room/listRedPacketReceive", this::listRedPacketReceive);
        server.route("api/room/setRedPacketReceive", this::setRedPacketReceive);
        server.func(APP_API, "uploadFile", this::uploadAvatar);
        server.onSocket("roomChat", this::roomChat);
    }

    // ---- for the other areas ----

    public Room room(long roomId) {
        return rooms.get(roomId);
    }

    /** The rooms {@code userId} is a member of, oldest first. */
    public List<Room> roomsOf(long userId) {
        List<Room> mine = new ArrayList<>();
        for (Room room : rooms.values())
            if (room.members.containsKey(userId))
                mine.add(room);
        return mine;
    }

    /** The stored messages of a room, oldest first (their sessionId is the room's "[group]id"). */
    public List<ChatMessage> messages(long roomId) {
        Room room = rooms.get(roomId);
        return room == null ? new ArrayList<>() : room.messages;
    }

    /**
     * Stores {@code message} as sent by {@code fromUserId} in room {@code roomId} (new id, time, room session, sender
     * and room as from_user / to_user) and delivers it as roomAcceptLineMsg to the members, the sender too when
     * {@code echo}; returns the stored message.
     */
    public ChatMessage post(long roomId, long fromUserId, ChatMessage message, boolean echo) {
        Room room = rooms.get(roomId);
        Account from = accounts.account(fromUserId);
        lastMsgId = Math.max(lastMsgId + MSG_ID_STEP, System.currentTimeMillis() / MSG_ID_STEP * MSG_ID_STEP);
        message.setMsgId(lastMsgId);
        // strictly later than the message before, so the app orders them as sent
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        message.setCreateTime(lastTime);
        message.setSessionId(room.sessionId());
        message.setIsRoomChat(1);
        message.setMsgStatus(0);
        message.setFrom_user(new ChatUser(from.id, from.username, from.avatar));
        message.setTo_user(new ChatUser(room.id, room.name, room.headUrl));
        if (message.getBodies() == null)
            message.setBodies(new MessageBodies(message.getContent()));
        room.messages.add(message);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("code", BackendServer.OK);
        event.put("data", message);
        for (Member member : room.members.values())
            if (echo || member.userId != fromUserId)
                server.push(member.userId, "roomAcceptLineMsg", event);
        return message;
    }

    // ---- ChatRoomApi paths ----

    /** members: JSON [{userId, role}]; the creator becomes the owner. */
    private Object create(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        List<Long> userIds = new ArrayList<>();
        try {
            JsonArray list = JsonParser.parseString(required(call, "members", "请选择群成员")).getAsJsonArray();
            for (JsonElement member : list)
                userIds.add(member.getAsJsonObject().get("userId").getAsLong());
        } catch (RuntimeException e) {
            throw ApiFailure.error("群成员格式不正确");
        }
        userIds.remove(me.id);
        if (userIds.isEmpty())
            throw ApiFailure.error("请选择群成员");
        Room room = new Room(nextRoomId++, me.id, me.username);
        room.name = required(call, "name", "请输入群名称");
        room.members.put(me.id, new Member(me.id, OWNER, me.id));
        for (long userId : userIds)
            room.members.put(account(userId).id, new Member(userId, MEMBER, me.id));
        rooms.put(room.id, room);
        return info(room, me);
    }

    private Object userRooms(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        List<Object> list = new ArrayList<>();
        for (Room room : roomsOf(me.id)) {
            Map<String, Object> chat = new LinkedHashMap<>();
            chat.put("id", room.id);
            chat.put("name", room.name);
            chat.put("sessionId", room.sessionId());
            chat.put("headPortraitUrl", room.headUrl);
            list.add(chat);
        }
        return page(list, call);
    }

    private Object get(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        return info(memberRoom(call, me), me);
    }

    /** role 0 or none: everyone; else only that role. Owner first, then admins, then members as they joined. */
    private Object members(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Room room = memberRoom(call, me);
        int role = intParam(call, "role", 0);
        List<Object> list = new ArrayList<>();
        for (int r = OWNER; r <= MEMBER; r++)
            for (Member member : room.members.values())
                if (member.role == r && (role == 0 || role == r))
                    list.add(memberBean(member, me));
        return page(list, call);
    }

    private Object userRoomSet(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Member self = memberRoom(call, me).members.get(me.id);
        if (call.param("offlineNoPushMsg") != null)
            self.offlineNoPushMsg = intParam(call, "offlineNoPushMsg", 0) == 1 ? 1 : 0;
        if (call.param("isOpenTopChat") != null)
            self.isOpenTopChat = intParam(call, "isOpenTopChat", 0) == 1 ? 1 : 0;
        return "设置成功";
    }

    private Object modifyRoomName(ApiCall call) throws ApiFailure {
        Room room = managedRoom(call);
        room.name = required(call, "name", "请输入群名称");
        return "修改成功";
    }

    private Object transferRoomOwner(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Room room = memberRoom(call, me);
        if (room.members.get(me.id).role != OWNER)
            throw ApiFailure.error("只有群主可以转让群");
        Member next = room.members.get(longParam(call, "userId"));
        if (next == null || next.userId == me.id)
            throw ApiFailure.error("请选择其他群成员");
        room.members.get(me.id).role = MEMBER;
        next.role = OWNER;
        return "转让成功";
    }

    /** The notice typed by an owner or admin, or (msgId) the content of one of the room's messages. */
    private Object addNotice(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Room room = managedRoom(call);
        String text = call.param("notice");
        if (call.param("msgId") != null) {
            long msgId = longParam(call, "msgId");
            text = null;
            for (ChatMessage message : room.messages)
                if (message.getMsgId() == msgId)
                    text = message.getContent();
            if (text == null)
                throw ApiFailure.error("消息不存在");
        }
        if (text == null || text.trim().isEmpty())
            throw ApiFailure.error("请输入公告内容");
        GroupInfoBean.RoomNotice notice = new GroupInfoBean.RoomNotice();
        notice.setId(nextNoticeId++);
        notice.setRoomId(room.id);
        notice.setNotice(text);
        notice.setSubject(call.param("subject"));
        notice.setTitle(call.param("title"));
        notice.setStatus(1);
        notice.setCreateUserId(me.id);
        notice.setCreateTime(System.currentTimeMillis());
        notice.setUpdateTime(System.currentTimeMillis() / 1000);
        room.notice = notice;
        return "发布成功";
    }

    private Object updateRoom(ApiCall call) throws ApiFailure {
        Room room = managedRoom(call);
        room.headUrl = required(call, "headUrl", "请上传群头像");
        return "修改成功";
    }

    /**
     * With type and userIds, the owner makes members admins (type 0) or admins members again (type 1); otherwise an
     * owner or admin sets isNeedVerify, show and silence (mute-all, told to the room as tip 42).
     */
    private Object operationManage(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Room room = managedRoom(call);
        if (call.param("type") != null) {
            if (room.members.get(me.id).role != OWNER)
                throw ApiFailure.error("只有群主可以设置管理员");
            boolean add = intParam(call, "type", 0) == 0;
            for (long userId : ids(call)) {
                Member member = room.members.get(userId);
                if (member == null || member.role == OWNER)
                    throw ApiFailure.error("只能设置群成员为管理员");
                member.role = add ? ADMIN : MEMBER;
            }
            return "设置成功";
        }
        if (call.param("isNeedVerify") != null)
            room.isNeedVerify = intParam(call, "isNeedVerify", 0) == 1 ? 1 : 0;
        if (call.param("show") != null)
            room.showMember = intParam(call, "show", 1) == 0 ? 0 : 1;
        if (call.param("silence") != null) {
            boolean silence = intParam(call, "silence", 0) == 1;
            if (silence != room.muted()) {
                room.silentTime = silence ? MUTED_UNTIL : 0;
                ChatMessage tip = new ChatMessage();
                tip.setType(42);
                tip.setContent(silence ? "{}开启了全员禁言" : "{}关闭了全员禁言");
                post(room.id, me.id, tip, true);
            }
        }
        return "设置成功";
    }

    private Object showManagers(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Room room = memberRoom(call, me);
        List<Object> list = new ArrayList<>();
        for (Member member : room.members.values()) {
            if (member.role != ADMIN)
                continue;
            Account a = accounts.account(member.userId);
            GaMultiEntity entity = new GaMultiEntity(GaMultiEntity.TYPE_NOR);
            entity.setUserId(a.id);
            entity.setNickname(a.username);
            entity.setAvatar(a.avatar);
            list.add(entity);
        }
        return page(list, call);
    }

    /** Joining by a scanned code: answered {code, msg, sessionId}; refused while the room wants approval. */
    private Object invitationJoinRoom(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Room room = room(call);
        if (!room.members.containsKey(me.id)) {
            if (room.isNeedVerify == 1)
                throw ApiFailure.error("本群需群主或管理员邀请才能加入");
            if (room.members.size() >= MAX_USERS)
                throw ApiFailure.error("群成员已满");
            room.members.put(me.id, new Member(me.id, MEMBER, me.id));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", BackendServer.OK);
        reply.put("msg", "加入成功");
        reply.put("sessionId", room.sessionId());
        return new BackendServer.Whole(reply);
    }

    private Object addMember(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Room room = memberRoom(call, me);
        if (room.isNeedVerify == 1 && room.members.get(me.id).role == MEMBER)
            throw ApiFailure.error("群主已开启群聊邀请确认，只有群主或管理员可以邀请");
        List<Long> userIds = ids(call);
        if (room.members.size() + userIds.size() > MAX_USERS)
            throw ApiFailure.error("群成员已满");
        for (long userId : userIds)
            if (!room.members.containsKey(account(userId).id))
                room.members.put(userId, new Member(userId, MEMBER, me.id));
        return "邀请成功";
    }

    /** Without userIds the caller leaves (the owner must first hand the room on); with them an owner or admin removes members. */
    private Object exitRoom(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Room room = memberRoom(call, me);
        int myRole = room.members.get(me.id).role;
        if (call.param("userIds") == null) {
            if (myRole == OWNER && room.members.size() > 1)
                throw ApiFailure.error("请先转让群主");
            room.members.remove(me.id);
            return "退群成功";
        }
        List<Long> userIds = ids(call);
        if (myRole == MEMBER)
            throw ApiFailure.error("只有群主或管理员可以移除成员");
        for (long userId : userIds) {
            Member member = room.members.get(userId);
            if (member == null || member.role <= myRole)
                throw ApiFailure.error("不能移除该成员");
        }
        for (long userId : userIds)
            room.members.remove(userId);
        return "移除成功";
    }

    private Object roomReport(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Room room = room(call);
        String type = required(call, "type", "请选择举报类型");
        String desc = required(call, "desc", "请填写举报原因");
        room.reports.add(me.id + ":" + type + ":" + desc);
        return new GroupReportSuccess();
    }

    private Object operateRedPacketReceive(ApiCall call) throws ApiFailure {
        Room room = managedRoom(call);
        int allow = intParam(call, "type", 0) == 1 ? 1 : 0;
        for (long userId : ids(call)) {
            Member member = room.members.get(userId);
            if (member == null)
                throw ApiFailure.error("该用户不在群中");
            member.allowRedPacket = allow;
        }
        return "设置成功";
    }

    /** The members whose receiver flag equals type (1: the receivers' list). */
    private Object listRedPacketReceive(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Room room = memberRoom(call, me);
        int type = intParam(call, "type", 1);
        List<GroupPermissionBean> list = new ArrayList<>();
        for (Member member : room.members.values()) {
            if (member.allowRedPacket != type)
                continue;
            Account a = accounts.account(member.userId);
            GroupPermissionBean bean = new GroupPermissionBean();
            bean.setUserId(a.id);
            bean.setNickname(a.username);
            bean.setAvatar(a.avatar);
            bean.setRole(member.role);
            bean.setIsAllowReceiveRedPacket(member.allowRedPacket);
            list.add(bean);
        }
        return list;
    }

    private Object setRedPacketReceive(ApiCall call) throws ApiFailure {
        Room room = managedRoom(call);
        room.isSetRedPacketReceive = intParam(call, "setting", 0) == 1 ? 1 : 0;
        return "设置成功";
    }

    /** UserApi uploadFile: a group avatar (user_id is the room), stored and answered {picture_path}. */
    private Object uploadAvatar(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Room room = rooms.get(longParam(call, "user_id"));
        Member self = room == null ? null : room.members.get(me.id);
        if (self == null || self.role == MEMBER)
            throw ApiFailure.error("只有群主或管理员可以修改群头像");
        if (call.files.isEmpty())
            throw ApiFailure.error("请选择图片");
        ApiCall.FilePart file = call.files.get(0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("picture_path", server.storeFile(file.fileName, file.bytes));
        return data;
    }

    /** clearOtherMsg type 0: the owner clears the room's history for everyone, told by clearAllMsg. */
    /** chatRecord/clearOtherMsg type 0 (Chats hands it on): the owner clears the room's history for every member. */
    Object clearRoomMessages(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        if (intParam(call, "type", -1) != 0)
            throw ApiFailure.error("未知的会话类型");
        Room room = rooms.get(longParam(call, "otherId"));
        if (room == null || !room.members.containsKey(me.id))
            throw ApiFailure.error("你不在该群中");
        if (room.members.get(me.id).role != OWNER)
            throw ApiFailure.error("只有群主可以清空聊天记录");
        room.messages.clear();
        JsonObject cleared = new JsonObject();
        cleared.addProperty("type", 0);
        cleared.addProperty("sessionId", room.sessionId());
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("code", BackendServer.OK);
        event.put("data", cleared.toString());
        for (Member member : room.members.values())
            server.push(member.userId, "clearAllMsg", event);
        return "清除成功";
    }

    // ---- socket events ----

    /** roomChat: a member's message (to_user is the room), stored and passed on; refused to members while muted. */
    private Object roomChat(long userId, JsonObject data) throws ApiFailure {
        ChatMessage message = BackendServer.GSON.fromJson(data, ChatMessage.class);
        Room room = message.getTo_user() == null ? null : rooms.get(message.getTo_user().getId());
        Member self = room == null ? null : room.members.get(userId);
        if (self == null)
            throw ApiFailure.error("你不在该群中");
        if (room.muted() && self.role == MEMBER)
            throw ApiFailure.error("全员禁言中");
        Map<String, Object> ack = new LinkedHashMap<>();
        ack.put("code", BackendServer.OK);
        ack.put("msg", "发送成功");
        ack.put("data", post(room.id, userId, message, false));
        return ack;
    }

    /** readReceipt type 2: the member has read the room up to latestMsgId. */
    /** readReceipt type 2 (Chats hands it on): the member has read the room up to latestMsgId. */
    Object readRoomReceipt(long userId, JsonObject data) throws ApiFailure {
        if (!data.has("type") || data.get("type").getAsInt() != 2)
            throw ApiFailure.error("未知的会话类型");
        Room room = rooms.get(data.get("otherId").getAsLong());
        Member self = room == null ? null : room.members.get(userId);
        if (self == null)
            throw ApiFailure.error("你不在该群中");
        self.latestReadMsgId = Math.max(self.latestReadMsgId, data.get("latestMsgId").getAsLong());
        Map<String, Object> ack = new LinkedHashMap<>();
        ack.put("code", BackendServer.OK);
        ack.put("msg", "成功");
        return ack;
    }

    // ---- helpers ----

    private GroupInfoBean info(Room room, Account viewer) {
        GroupInfoBean info = new GroupInfoBean();
        info.id = room.id;
        info.sessionId = room.sessionId();
        info.name = room.name;
        info.subject = room.name;
        info.maxUserSize = MAX_USERS;
        info.userSize = room.members.size();
        info.createTime = room.createTime;
        info.headPortraitUrl = room.headUrl;
        info.createUserId = (int) room.createUserId;
        info.createUserNickname = room.createUserNickname;
        info.isNeedVerify = room.isNeedVerify;
        info.showMember = room.showMember;
        info.allowShowMember = room.showMember;
        info.isSetRedPacketReceive = room.isSetRedPacketReceive;
        info.silentTime = room.silentTime;
        info.roomNotice = room.notice;
        List<GroupInfoBean.MemberBean> list = new ArrayList<>();
        for (int r = OWNER; r <= MEMBER; r++)
            for (Member member : room.members.values())
                if (member.role == r)
                    list.add(memberBean(member, viewer));
        GroupInfoBean.MemberInfoBean members = new GroupInfoBean.MemberInfoBean();
        members.setList(list);
        members.setPageNum(1);
        members.setPageSize(list.size());
        members.setPages(1);
        members.setSize(list.size());
        members.setTotal(list.size());
        info.members = members;
        Member self = room.members.get(viewer.id);
        GroupInfoBean.UserSelf userSelf = new GroupInfoBean.UserSelf();
        userSelf.setRoomId(room.id);
        userSelf.setUserId(viewer.id);
        userSelf.setUserNickname(viewer.username);
        userSelf.setRole(self.role);
        userSelf.setStatus(1);
        userSelf.setOfflineNoPushMsg(self.offlineNoPushMsg);
        userSelf.setIsOpenTopChat(self.isOpenTopChat);
        userSelf.setIsAllowReceiveRedPacket(self.allowRedPacket);
        userSelf.setJoinTime(self.joinTime);
        userSelf.setInviteUserId(String.valueOf(self.inviteUserId));
        userSelf.setSilentTime(self.role == MEMBER ? room.silentTime : 0);
        info.userSelf = userSelf;
        return info;
    }

    /** follow as the viewer sees it: 0 none, 1 the viewer follows, 2 follows the viewer, 3 both. */
    private GroupInfoBean.MemberBean memberBean(Member member, Account viewer) {
        Account a = accounts.account(member.userId);
        GroupInfoBean.MemberBean bean = new GroupInfoBean.MemberBean();
        bean.setUserId((int) a.id);
        bean.setNickname(a.username);
        bean.setAvatar(a.avatar);
        bean.setRole(member.role);
        bean.setFollow((viewer.following.contains(a.id) ? 1 : 0) + (a.following.contains(viewer.id) ? 2 : 0));
        return bean;
    }

    private static Map<String, Object> page(List<?> all, ApiCall call) throws ApiFailure {
        int page = Math.max(1, intParam(call, "page", 1));
        int size = Math.max(1, intParam(call, "size", all.size() == 0 ? 1 : all.size()));
        int from = Math.min(all.size(), (page - 1) * size);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("total", all.size());
        list.put("data", all.subList(from, Math.min(all.size(), from + size)));
        return list;
    }

    private Room room(ApiCall call) throws ApiFailure {
        Room room = rooms.get(longParam(call, "roomId"));
        if (room == null)
            throw ApiFailure.error("群聊不存在");
        return room;
    }

    private Room memberRoom(ApiCall call, Account me) throws ApiFailure {
        Room room = room(call);
        if (!room.members.containsKey(me.id))
            throw ApiFailure.error("你不在该群中");
        return room;
    }

    /** The caller's room when the caller is its owner or an admin. */
    private Room managedRoom(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Room room = memberRoom(call, me);
        if (room.members.get(me.id).role == MEMBER)
            throw ApiFailure.error("只有群主或管理员可以操作");
        return room;
    }

    private Account account(long userId) throws ApiFailure {
        Account account = accounts.account(userId);
        if (account == null)
            throw ApiFailure.error("用户不存在");
        return account;
    }

    /** userIds: "12,34". */
    private static List<Long> ids(ApiCall call) throws ApiFailure {
        List<Long> ids = new ArrayList<>();
        for (String id : required(call, "userIds", "请选择群成员").split(","))
            if (!id.trim().isEmpty())
                ids.add(number(id.trim()));
        if (ids.isEmpty())
            throw ApiFailure.error("请选择群成员");
        return ids;
    }

    private static long longParam(ApiCall call, String name) throws ApiFailure {
        String value = call.param(name);
        if (value == null)
            throw ApiFailure.error("缺少参数" + name);
        return number(value);
    }

    private static int intParam(ApiCall call, String name, int absent) throws ApiFailure {
        String value = call.param(name);
        return value == null || value.isEmpty() ? absent : (int) number(value);
    }

    private static long number(String value) throws ApiFailure {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw ApiFailure.error("参数格式不正确：" + value);
        }
    }

    private static String required(ApiCall call, String name, String message) throws ApiFailure {
        String value = call.param(name);
        if (value == null || value.trim().isEmpty())
            throw ApiFailure.error(message);
        return value.trim();
    }
}
