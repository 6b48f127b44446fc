/*
 * Tests that a peer's red packet in a group chat can be grabbed at most once, and that three kinds
 * of packet cannot be grabbed at all: one meant for another member, an expired one, and one in a
 * room whose receivers' list is on. The tests run under Robolectric against a local test backend.
 * Each test calls setUp with its own number prefix to get a fresh three-member room, a funded peer
 * and a connected socket. packet() has the peer send a packet and waits until my device has stored
 * it, then looks up the backend's record. tapPacket clicks the newest packet once the list is laid
 * out, and detailStarted returns the detail screen's payload. The backend's state is read and
 * changed only while holding its lock.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.api.ApiManager;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.entity.message.RedpacketDetail;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.message.redpacket.PacketSetup;
import com.melsato.community.ui.message.redpacket.SingleRedPacketDetailActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.RedPackets;

/** J154: grabbing a group red packet: a lucky one once per member, an exclusive one only by its target, none expired. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityRedPacketTest {
    /**
     * Started once for the class and shared by every test in it.
     */
    private static BackendServer backend;
    private Token me;
    private Token peer;
    private Token third;
    private GroupInfoBean room;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    /** Me, a peer with money and a third member in a room; my socket connected. */
    private void setUp(String mobile) {
        // The suffixes 1, 2 and 3 make three separate accounts, and each test's own prefix keeps
        // its accounts apart from the other test's.
        me = Groups.signIn(backend, mobile + "1");
        peer = TestBackend.login(mobile + "2");
        third = TestBackend.login(mobile + "3");
        room = Groups.create(me.token, "红包群", peer.userid, third.userid);
        // Gives the peer 20 to pay from; the expired-packet test works its balance out from this
        // amount.
        PacketSetup.fund(backend, peer, "20", PacketSetup.PAY_CODE);
        Groups.connect(backend);
    }

    @Before
    public void pointApp() throws Exception {
        // Runs before each test body, so the app already points at the backend when the test's own
        // setUp signs in through it.
        TestBackend.pointApp(AppContext.getInstance());
    }

    @After
    public void closeSocket() {
        // Lets pending work finish before the socket closes, so the next test starts with the
        // process-wide socket closed.
        PacketSetup.idle();
        SocketManager.getInstance().disconnect();
    }

    /** The peer's packet into the room, stored on my device as my socket receives it; answers the packet. */
    private RedPackets.Packet packet(int type, int count, String money, long toUserId, String greetings) throws Exception {
        // The count of messages stored for my conversation, whose key is the room's session id
        // followed by my user id; the wait below needs exactly one more.
        long before = Groups.stored(room.sessionId + me.userid);
        PacketSetup.send(peer, type, count, money, toUserId, room.id, greetings);
        assertTrue(Groups.waitFor(() -> Groups.stored(room.sessionId + me.userid) == before + 1));
        // The room's newest message is the packet message, and its content is JSON holding the
        // packet's id, which looks up the backend's record.
        synchronized (backend) {
            List<ChatMessage> messages = backend.rooms().messages(room.id);
            return backend.redPackets().packet(new JSONObject(messages.get(messages.size() - 1).getContent()).getLong("id"));
        }
    }

    private GroupChatActivity open() {
        // The conversation is prepared first because the activity is started with no intent
        // extras.
        Groups.conversation(room);
        return Groups.open(GroupChatActivity.class, null);
    }

    /** Taps the newest message's packet (one the peer sent). */
    private static void tapPacket(GroupChatActivity activity) {
        // Position 0 holds the newest message. Clicking before layout finishes could hit a stale
        // item view or none at all.
        assertTrue(Groups.waitFor(() -> !activity.chatRv.isLayoutRequested()
                && activity.chatAdapter.getViewByPosition(0, R.id.chat_item_redpacket) != null));
        PacketSetup.click(activity.chatAdapter.getViewByPosition(0, R.id.chat_item_redpacket));
    }

    private static RedpacketDetail detailStarted(GroupChatActivity activity) {
        // Polled because the detail screen only starts after the server has answered.
        assertTrue(PacketSetup.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleRedPacketDetailActivity.class.getName(), intent.getComponent().getClassName());
        return (RedpacketDetail) intent.getSerializableExtra("data");
    }

    @Test
    public void aLuckyPacketIsGrabbedOnceFromItsDialog() throws Exception {
        setUp("1371600020");
        // Type 2 with 2 shares of 1.00 and no target user: a lucky packet.
        RedPackets.Packet packet = packet(2, 2, "1.00", 0, "大吉大利");
        GroupChatActivity activity = open();

        tapPacket(activity);
        // the server says it is not opened yet: the closed packet
        assertTrue(PacketSetup.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("大吉大利", ((TextView) dialog.findViewById(R.id.tv_red_notice)).getText().toString());
        PacketSetup.click(dialog.findViewById(R.id.iv_loading));
        RedpacketDetail opened = detailStarted(activity);
        // My grab is the first receive entry the server returns.
        assertEquals(me.userid, opened.receive.get(0).receiveUserId);
        BigDecimal share;
        synchronized (backend) {
            assertEquals(1, packet.shares.size());
            // BigDecimal.equals also compares scale, so the server's share is rounded to two
            // places (HALF_UP) before it is compared with my gold.
            share = BigDecimal.valueOf(packet.receives.get(0).money).setScale(2, RoundingMode.HALF_UP);
        }
        assertEquals(share, PacketSetup.gold(backend, me));
        assertTrue(activity.chatAdapter.getData().get(0).isReceived);

        // a second tap shows the details and takes nothing more
        tapPacket(activity);
        // The details still count a single receive, so the second tap took no second share.
        assertEquals(1, detailStarted(activity).receiveCount);
        assertEquals(share, PacketSetup.gold(backend, me));
    }

    @Test
    public void anotherMembersExclusivePacketAnExpiredOneAndOneForTheReceiversListCannotBeTaken() throws Exception {
        setUp("1371600021");
        // Type 1 with a single share of 2, meant only for the third member.
        packet(1, 1, "2", third.userid, "给你的");
        GroupChatActivity activity = open();
        tapPacket(activity);
        // Checked right after the tap, with no wait.
        assertEquals("专属红包，不能领取", ShadowToast.getTextOfLatestToast());

        RedPackets.Packet expired = packet(2, 2, "1", 0, "");
        synchronized (backend) {
            // Out time is in seconds; setting it to one second before now makes the packet already
            // expired.
            expired.outTime = System.currentTimeMillis() / 1000 - 1;
        }
        // Waits until the second packet is listed, so that position 0 is the expired packet.
        assertTrue(Groups.waitFor(() -> activity.chatAdapter.getData().size() == 2));
        tapPacket(activity);
        assertTrue(PacketSetup.waitFor(() -> "红包已过期".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals(new BigDecimal("0"), PacketSetup.gold(backend, me));
        // what was left went back to the peer
        assertEquals(new BigDecimal("18.00"), PacketSetup.gold(backend, peer));

        // with the room's receivers' list on (as GroupRedpacketGetPermissionActivity sets it), only those on it grab
        Map<String, Object> setting = new HashMap<>();
        setting.put("roomId", room.id);
        setting.put("setting", 1);
        ApiManager.getInstance().getService().setRedPacketReceive(me.token, setting).blockingFirst();
        packet(2, 2, "1", 0, "");
        // Three packets are now listed, and the newest is the one tapped below.
        assertTrue(Groups.waitFor(() -> activity.chatAdapter.getData().size() == 3));
        tapPacket(activity);
        assertTrue(PacketSetup.waitFor(() -> "你没有领取本群红包的权限".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(new BigDecimal("0"), PacketSetup.gold(backend, me));
    }
}
