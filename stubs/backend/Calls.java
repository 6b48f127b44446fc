// Part of the stand-in backend for the app's servers: voice and video calls on the chat socket.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melsato.community.entity.base.LzyResponse;
import com.melsato.community.entity.event.GiftEvent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The calls area, on the chat socket. videoChat and matchingChat ring the peer (the server event of the same name,
 * with the new room) and answer the room; __join puts the user in the room, answers "_peers" (the members already
 * there and the user's own id) and tells the others "_new_peer"; __offer, __answer and __ice_candidate go to the
 * member their socketId names as _offer, _answer and _ice_candidate, socketId then naming the sender (members are
 * known by their user ids). closeRoom ends the call: the other member gets "_remove_peer", a peer still ringing
 * "cancelVideoChat"; cancelVideoChat refuses or cancels a ringing call. charging moves one interval's price from the
 * payer's gold to the peer, and when the balance is short ends the call and answers code 0; giftNotice moves a gift's
 * price to the peer and shows the gift on both sides. A user is in one call at a time.
 */
public class Calls {
    /** Gold one charged interval of a call costs (the app asks every minute): video, voice. */
    static final BigDecimal VIDEO_PRICE = new BigDecimal(10);
    static final BigDecimal VOICE_PRICE = new BigDecimal(5);

    private final Accounts accounts;
    private final Map<String, Room> rooms = new HashMap<>();
    private BackendServer server;
    private long nextRoom = 1;

    /** One call: room_type (0 a call, 1 a matched call), who rang whom, and who has joined. */
    static class Room {
        final String id;
        final int type;
        final long caller;
        final long callee;
        final Set<Long> members = new LinkedHashSet<>();

        Room(String id, int type, long caller, long callee) {
            this.id = id;
            this.type = type;
            this.caller = caller;
            this.callee = callee;
        }

        long other(long userId) {
            return userId == caller ? callee : caller;
        }
    }

    Calls(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(BackendServer server) {
        this.server = server;
        server.onSocket("videoChat", (userId, data) -> ring(userId, data, 0, "videoChat"));
        server.onSocket("matchingChat", (userId, data) -> ring(userId, data, 1, "matchingChat"));
        server.onSocket("__join", this::join);
        server.onSocket("__offer", (userId, data) -> relay(userId, data, "_offer"));
        server.onSocket("__answer", (userId, data) -> relay(userId, data, "_answer"));
        server.onSocket("__ice_candidate", (userId, data) -> relay(userId, data, "_ice_candidate"));
        server.onSocket("closeRoom", this::closeRoom);
        server.onSocket("cancelVideoChat", this::cancel);
        server.onSocket("charging", this::charging);
        server.onSocket("giftNotice", this::gift);
    }

    /** {from_user, to_user, nickname, avatar, chat_type}: rings to_user with the caller's nickname and avatar. */
    private Object ring(long userId, JsonObject data, int roomType, String event) throws ApiFailure {
        long to = id(data, "to_user");
        if (accounts.account(to) == null || to == userId)
            throw ApiFailure.error("用户不存在");
        if (!server.online(to))
            throw ApiFailure.error("用户已下线");
        Room room = new Room(String.valueOf(nextRoom++), roomType, userId, to);
        rooms.put(room.id, room);
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("from_user", String.valueOf(userId));
        call.put("room", room.id);
        call.put("chat_type", data.has("chat_type") ? data.get("chat_type").getAsInt() : 0);
        call.put("nickname", data.has("nickname") ? data.get("nickname").getAsString() : "");
        call.put("avatar", data.has("avatar") ? data.get("avatar").getAsString() : "");
        server.push(to, event, wrap("data", call));
        return ok("成功", wrap("room", room.id));
    }

    /** {room, room_type}: the user joins; "_peers" {connections, you} to the user, "_new_peer" to the others. */
    private Object join(long userId, JsonObject data) throws ApiFailure {
        Room room = data.has("room") ? rooms.get(data.get("room").getAsString()) : null;
        if (room == null)
            throw ApiFailure.error("通话已结束");
        if (userId != room.caller && userId != room.callee)
            throw ApiFailure.error("不在这个通话中");
        // one call at a time: a call the user never left ends here
        Room earlier = roomOf(userId);
        if (earlier != null && earlier != room)
            end(earlier, userId);
        JsonArray connections = new JsonArray();
        for (long member : room.members)
            if (member != userId)
                connections.add(String.valueOf(member));
        room.members.add(userId);
        Map<String, Object> peers = new LinkedHashMap<>();
        peers.put("connections", connections);
        peers.put("you", String.valueOf(userId));
        server.push(userId, "_peers", peers);
        for (long member : room.members)
            if (member != userId)
                server.push(member, "_new_peer", wrap("socketId", String.valueOf(userId)));
        return ok("成功", null);
    }

    /** {socketId, …}: sent on to that member of the user's room, with socketId naming the user. */
    private Object relay(long userId, JsonObject data, String event) {
        Room room = roomOf(userId);
        long target = id(data, "socketId");
        if (room == null || !room.members.contains(target))
            return null;
        JsonObject relayed = data.deepCopy();
        relayed.addProperty("socketId", String.valueOf(userId));
        server.push(target, event, relayed);
        return null;
    }

    /** {room_type, duration}: the user hangs up, which ends the call for the peer as well. */
    private Object closeRoom(long userId, JsonObject data) {
        Room room = roomOf(userId);
        if (room == null) {
            for (Room ringing : rooms.values())
                if (ringing.caller == userId)
                    room = ringing;
        }
        if (room != null)
            end(room, userId);
        return null;
    }

    /** {room, room_type}: the callee refuses, or either side cancels, a call not yet answered. */
    private Object cancel(long userId, JsonObject data) throws ApiFailure {
        Room room = data.has("room") ? rooms.get(data.get("room").getAsString()) : null;
        if (room == null || userId != room.caller && userId != room.callee)
            throw ApiFailure.error("通话已结束");
        rooms.remove(room.id);
        server.push(room.other(userId), "cancelVideoChat", wrap("room", room.id));
        return ok("已取消", null);
    }

    /**
     * {connect_type, type (0 video, 1 voice), to_user}: one interval of the call, paid by the user to to_user. A balance
     * short of the price ends the call (as closeRoom does) and is answered code 0 with the reason.
     */
    private Object charging(long userId, JsonObject data) throws ApiFailure {
        Room room = roomOf(userId);
        long to = id(data, "to_user");
        if (room == null || !room.members.contains(to))
            throw ApiFailure.error("通话已结束");
        BigDecimal price = data.has("type") && data.get("type").getAsInt() == 1 ? VOICE_PRICE : VIDEO_PRICE;
        Account payer = accounts.account(userId);
        if (payer.gold.compareTo(price) < 0) {
            end(room, userId);
            throw ApiFailure.error("余额不足，通话已结束");
        }
        // a bill for each side would be written here (Wallet): call charge out of payer, into the peer
        payer.gold = payer.gold.subtract(price);
        Account peer = accounts.account(to);
        peer.gold = peer.gold.add(price);
        return ok("扣费成功", null);
    }

    /** {to_user, gift_id, gold}: the gift's price in gold goes to to_user; both get giftNotice with the gift. */
    private Object gift(long userId, JsonObject data) throws ApiFailure {
        long to = id(data, "to_user");
        Account peer = accounts.account(to);
        BigDecimal price = data.has("gold") ? data.get("gold").getAsBigDecimal() : BigDecimal.ZERO;
        if (peer == null || to == userId || !data.has("gift_id") || price.signum() <= 0)
            throw ApiFailure.error("礼物无效");
        Account payer = accounts.account(userId);
        if (payer.gold.compareTo(price) < 0)
            throw ApiFailure.error("余额不足");
        // a bill for each side would be written here (Wallet): gift out of payer, into the peer
        payer.gold = payer.gold.subtract(price);
        peer.gold = peer.gold.add(price);
        GiftEvent event = new GiftEvent();
        event.user_id = userId;
        event.gift_id = data.get("gift_id").getAsInt();
        LzyResponse<GiftEvent> notice = new LzyResponse<>();
        notice.setCode(BackendServer.OK);
        notice.setMsg("");
        notice.setData(event);
        server.push(to, "giftNotice", wrap("data", notice));
        server.push(userId, "giftNotice", wrap("data", notice));
        return ok("赠送成功", null);
    }

    /** Ends the call {@code userId} leaves: "_remove_peer" to the member still in it, "cancelVideoChat" to one still ringing. */
    private void end(Room room, long userId) {
        rooms.remove(room.id);
        long other = room.other(userId);
        if (room.members.contains(other))
            server.push(other, "_remove_peer", wrap("socketId", String.valueOf(userId)));
        else
            server.push(other, "cancelVideoChat", wrap("room", room.id));
    }

    /** The room the user has joined, or null. */
    private Room roomOf(long userId) {
        for (Room room : rooms.values())
            if (room.members.contains(userId))
                return room;
        return null;
    }

    /** A user id the app sends as a number or a string; 0 when missing or not a number. */
    private static long id(JsonObject data, String key) {
        try {
            return data.get(key).getAsLong();
        } catch (RuntimeException notAnId) {
            return 0;
        }
    }

    private static Map<String, Object> wrap(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    /** The {code 1, msg, data} an ack carries; data left out when null. */
    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", BackendServer.OK);
        reply.put("msg", msg);
        if (data != null)
            reply.put("data", data);
        return reply;
    }
}
