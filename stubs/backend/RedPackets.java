// Part of the stand-in backend for the app's servers: red packets (send, open, details, records).
package backend;

import static backend.BackendServer.GSON;

import com.melsato.community.entity.RedPacketRecord;
import com.melsato.community.entity.RedPacketRecordSend;
import com.melsato.community.entity.SendOut;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.entity.message.Receive;
import com.melsato.community.entity.message.RedpacketDetail;
import com.melsato.community.utils.Md5Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The red-packet area. send takes the money from the sender's balance (Account.gold, with the pay password the app
 * sends as its MD5), writes the bill and posts the packet as a message (type 30) into the 1:1 chat or the room; a
 * lucky packet (type 2) is split into its shares there, so they add up to its money. open answers a user's view of a
 * packet (10001 while the user may still take a share); details with a reply takes the user's share, without one it
 * only shows the packet; redPackets lists a year's packets received (type 1) or sent (type 0). A packet runs out
 * after a day: what is left goes back to the sender (status 3).
 */
public class RedPackets {
    /** The code open answers while the user has not taken the share he may take (the app shows the closed packet). */
    static final int UNOPENED = 10001;
    /** The code send answers while the sender has no pay password (the app opens PayPasswordActivity). */
    static final int NO_PAY_PASSWORD = 20030;
    static final long LIFE_SECONDS = 24 * 60 * 60;
    static final int EXCLUSIVE = 1;
    static final int LUCKY = 2;
    static final int BEST_LUCK = 3;
    /** status: 1 shares left, 2 all taken, 3 run out (the rest refunded). */
    static final int WAITING = 1;
    static final int TAKEN = 2;
    static final int EXPIRED = 3;

    /** One packet: to a friend (roomId 0), or into a room, lucky or for one member. */
    public static class Packet {
        public final long id;
        final Account sender;
        final String userNickname;
        public final long roomId;
        public final long toUserId;
        final String toUserNickname;
        public final int type;
        public final BigDecimal money;
        final String greetings;
        final long sendTime = System.currentTimeMillis() / 1000;
        /** Epoch seconds after which no share is taken. */
        public long outTime = sendTime + LIFE_SECONDS;
        public int status = WAITING;
        /** The shares not yet taken. */
        public final List<BigDecimal> shares = new ArrayList<>();
        public final List<Receive> receives = new ArrayList<>();

        Packet(long id, Account sender, String userNickname, long roomId, long toUserId, String toUserNickname,
               int type, BigDecimal money, String greetings) {
            this.id = id;
            this.sender = sender;
            this.userNickname = userNickname;
            this.roomId = roomId;
            this.toUserId = toUserId;
            this.toUserNickname = toUserNickname;
            this.type = type;
            this.money = money;
            this.greetings = greetings;
        }

        int count() {
            return shares.size() + receives.size();
        }

        BigDecimal over() {
            return shares.stream().reduce(BigDecimal.ZERO, BigDecimal::add);
        }
    }

    private final Accounts accounts;
    private final Wallet wallet;
    private final Chats chats;
    private final Rooms rooms;
    private final Map<Long, Packet> packets = new LinkedHashMap<>();
    private final Random random = new Random();
    private long nextId = 1;

    RedPackets(Accounts accounts, Wallet wallet, Chats chats, Rooms rooms) {
        this.accounts = accounts;
        this.wallet = wallet;
        this.chats = chats;
        this.rooms = rooms;
    }

    void register(BackendServer server) {
        server.route("api/redPacket/send", this::send);
        server.route("api/redPacket/open", this::open);
        server.route("api/redPacket/details", this::details);
        server.route("api/redPacket/redPackets", this::records);
    }

    public Packet packet(long id) {
        return packets.get(id);
    }

    /**
     * {count, money, payPassword (MD5), payType, type, userId, bankCardId, toUserId | roomId, userNickname,
     * greetings}: type 1 to toUserId (a friend, or one member of roomId), type 2 a lucky packet of count shares.
     */
    private Object send(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        if (!me.hasPayCode())
            throw new ApiFailure(NO_PAY_PASSWORD, "请先设置支付密码");
        if (!Md5Utils.md5(me.payCode).equals(call.param("payPassword")))
            throw ApiFailure.error("支付密码错误");
        int type = (int) number(call, "type");
        long roomId = number(call, "roomId");
        int count = type == LUCKY ? (int) number(call, "count") : 1;
        BigDecimal money;
        try {
            money = new BigDecimal(String.valueOf(call.param("money"))).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw ApiFailure.error("请输入红包金额");
        }
        if (count < 1 || money.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(count))) < 0)
            throw ApiFailure.error("每个红包至少0.01元");
        Account to = null;
        Rooms.Room room = rooms.room(roomId);
        if (roomId != 0 && (room == null || !room.members.containsKey(me.id)))
            throw ApiFailure.error("你不在该群中");
        if (type == LUCKY) {
            if (room == null)
                throw ApiFailure.error("拼手气红包只能发到群里");
            if (count > room.members.size())
                throw ApiFailure.error("红包个数不能多于群成员数");
        } else if (type == EXCLUSIVE) {
            to = accounts.account(number(call, "toUserId"));
            if (to == null || to.id == me.id || (room != null && !room.members.containsKey(to.id)))
                throw ApiFailure.error("请选择领取人");
        } else {
            throw ApiFailure.error("红包类型不正确");
        }
        if (me.gold.compareTo(money) < 0)
            throw ApiFailure.error("余额不足");
        me.gold = me.gold.subtract(money);
        Packet packet = new Packet(nextId++, me, call.param("userNickname"), roomId, to == null ? 0 : to.id,
                to == null ? null : to.username, type, money, call.param("greetings"));
        split(packet, count);
        packets.put(packet.id, packet);
        wallet.addBill(me, Wallet.RED_PACKET, "发红包", money, false, packet.greetings, packet.id, to);

        String content = GSON.toJson(sendOut(packet));
        ChatMessage message = new ChatMessage();
        message.setType(30);
        message.setContent(content);
        message.setBodies(new MessageBodies(content));
        if (room != null) {
            rooms.post(room.id, me.id, message, true);
        } else {
            message.from_user = new ChatUser(me.id);
            message.to_user = new ChatUser(to.id);
            chats.deliver(message);
        }
        return sendOut(packet);
    }

    /** {id, type}: type "1" asks as a receiver (10001 while his share waits), "0" as the sender: the packet. */
    private Object open(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Packet packet = find(call);
        if ("1".equals(call.param("type")) && share(packet, me) == null) {
            String refusal = refusal(packet, me);
            if (refusal == null)
                throw new ApiFailure(UNOPENED, "红包未领取");
            if (packet.status == WAITING)
                throw ApiFailure.error(refusal);
        }
        return detail(packet);
    }

    /** {id, reply}: takes the caller's share (once) and answers the packet; {id, type}: the packet. */
    private Object details(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Packet packet = find(call);
        if (call.param("reply") != null && share(packet, me) == null) {
            String refusal = refusal(packet, me);
            if (refusal != null)
                throw ApiFailure.error(refusal);
            BigDecimal money = packet.shares.remove(0);
            Receive receive = new Receive();
            receive.id = packet.receives.size() + 1;
            receive.redPacketId = packet.id;
            receive.receiveUserId = (int) me.id;
            receive.receiveUserNickname = me.username;
            receive.receiveAvatar = me.avatar;
            receive.receiveTime = System.currentTimeMillis() / 1000;
            receive.money = money.floatValue();
            receive.userId = (int) packet.sender.id;
            receive.userNickname = packet.userNickname;
            receive.avatar = packet.sender.avatar;
            receive.reply = call.param("reply");
            receive.type = packet.type;
            packet.receives.add(receive);
            if (packet.shares.isEmpty())
                packet.status = TAKEN;
            me.gold = me.gold.add(money);
            wallet.addBill(me, Wallet.RED_PACKET, "收红包", money, true, packet.greetings, packet.id, packet.sender);
        }
        return detail(packet);
    }

    /** {type: 1 received | 0 sent, year}: the caller's packets of that year, newest first, with their total. */
    private Object records(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        int year = (int) number(call, "year");
        BigDecimal total = BigDecimal.ZERO;
        if ("0".equals(call.param("type"))) {
            RedPacketRecordSend sent = new RedPacketRecordSend();
            sent.list = new ArrayList<>();
            for (Packet packet : packets.values()) {
                if (packet.sender == me && yearOf(packet.sendTime) == year) {
                    expire(packet);
                    sent.list.add(0, sendOut(packet));
                    total = total.add(packet.money);
                }
            }
            sent.total = sent.list.size();
            sent.totalMoney = total.floatValue();
            return sent;
        }
        RedPacketRecord received = new RedPacketRecord();
        received.list = new ArrayList<>();
        for (Packet packet : packets.values()) {
            Receive mine = share(packet, me);
            if (mine != null && yearOf(mine.receiveTime) == year) {
                received.list.add(0, mine);
                total = total.add(BigDecimal.valueOf(mine.money));
                if (packet.type == LUCKY && best(packet) == mine)
                    received.totalLuck++;
            }
        }
        received.type = 1;
        received.total = received.list.size();
        received.totalMoney = total.setScale(2, RoundingMode.HALF_UP).floatValue();
        return received;
    }

    /** Why {@code me} may not take a share now; null when he may. */
    private String refusal(Packet packet, Account me) {
        if (share(packet, me) != null)
            return "你已领取过该红包";
        if (packet.status == EXPIRED)
            return "红包已过期";
        if (packet.status == TAKEN)
            return "手慢了，红包派完了";
        if (packet.type == EXCLUSIVE && packet.toUserId != me.id)
            return packet.sender == me ? "不能领取自己发的红包" : "专属红包，不能领取";
        Rooms.Room room = rooms.room(packet.roomId);
        if (room != null) {
            Rooms.Member member = room.members.get(me.id);
            if (member == null)
                return "你不在该群中";
            if (packet.type == LUCKY && room.isSetRedPacketReceive == 1 && member.allowRedPacket != 1)
                return "你没有领取本群红包的权限";
        }
        return null;
    }

    private Packet find(ApiCall call) throws ApiFailure {
        Packet packet = packets.get(number(call, "id"));
        if (packet == null)
            throw ApiFailure.error("红包不存在");
        expire(packet);
        return packet;
    }

    /** Past its time, a packet with shares left ends: the rest goes back to the sender. */
    private void expire(Packet packet) {
        if (packet.status != WAITING || System.currentTimeMillis() / 1000 <= packet.outTime)
            return;
        BigDecimal rest = packet.over();
        packet.shares.clear();
        packet.status = EXPIRED;
        packet.sender.gold = packet.sender.gold.add(rest);
        wallet.addBill(packet.sender, Wallet.RED_PACKET, "红包退款", rest, true, packet.greetings, packet.id, null);
    }

    /** count shares adding up to the packet's money, each at least 0.01 (a lucky one: at random, up to twice the mean). */
    private void split(Packet packet, int count) {
        long left = packet.money.movePointRight(2).longValueExact();
        for (int i = count; i > 1; i--) {
            long most = Math.min(left - (i - 1), 2 * left / i);
            long cents = 1 + random.nextInt((int) most);
            packet.shares.add(BigDecimal.valueOf(cents, 2));
            left -= cents;
        }
        packet.shares.add(BigDecimal.valueOf(left, 2));
    }

    private static Receive share(Packet packet, Account me) {
        for (Receive receive : packet.receives)
            if (receive.receiveUserId == me.id)
                return receive;
        return null;
    }

    /** The largest share of a lucky packet once all are taken, else null. */
    private static Receive best(Packet packet) {
        if (packet.status != TAKEN)
            return null;
        Receive best = packet.receives.get(0);
        for (Receive receive : packet.receives)
            if (receive.money > best.money)
                best = receive;
        return best;
    }

    private RedpacketDetail detail(Packet packet) {
        RedpacketDetail detail = new RedpacketDetail();
        detail.id = packet.id;
        detail.userId = (int) packet.sender.id;
        detail.userNickname = packet.userNickname;
        detail.avatar = packet.sender.avatar;
        detail.roomId = (int) packet.roomId;
        detail.type = packet.type;
        detail.count = packet.count();
        detail.money = packet.money.floatValue();
        detail.over = packet.over().floatValue();
        detail.greetings = packet.greetings;
        detail.createTime = packet.sendTime;
        detail.sendTime = packet.sendTime;
        detail.outTime = packet.outTime;
        detail.status = packet.status;
        detail.receiveCount = packet.receives.size();
        detail.receive = new ArrayList<>();
        Receive best = packet.type == LUCKY ? best(packet) : null;
        for (Receive receive : packet.receives) {
            Receive shown = GSON.fromJson(GSON.toJson(receive), Receive.class);
            if (receive == best)
                shown.type = BEST_LUCK;
            detail.receive.add(shown);
        }
        return detail;
    }

    private static SendOut sendOut(Packet packet) {
        SendOut out = new SendOut();
        out.id = packet.id;
        out.userId = (int) packet.sender.id;
        out.userNickname = packet.userNickname;
        out.roomId = packet.roomId;
        out.toUserId = packet.toUserId;
        out.toUserNickname = packet.toUserNickname;
        out.type = packet.type;
        out.count = packet.count();
        out.money = packet.money.floatValue();
        out.over = packet.over().floatValue();
        out.greetings = packet.greetings;
        out.status = packet.status;
        out.createTime = packet.sendTime;
        out.sendTime = packet.sendTime;
        out.outTime = packet.outTime;
        out.receiveCount = packet.receives.size();
        return out;
    }

    private static int yearOf(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()).getYear();
    }

    private static long number(ApiCall call, String name) throws ApiFailure {
        String value = call.param(name);
        try {
            return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw ApiFailure.error("参数不正确：" + name);
        }
    }
}
