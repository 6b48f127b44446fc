/*
 * Tests the group red-packet screen for a three-member room made through the app's own API. A
 * lucky packet is refused when its count is above the member count or not a usable number. It is
 * then paid with the pay password, and the backend must hold three shares that sum to its amount.
 * An exclusive packet first demands a chosen member. The member is picked in
 * SelectExclusiveActivity, whose result is fed back by hand, and the packet must reach that member
 * for the full amount. open() sets the fields each test reads.
 */
package com.melsato.community.ui.message.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.GroupInfoBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import backend.BackendServer;
import backend.RedPackets;

/** J180, J181: a group packet, lucky (count at most the members) or exclusive to a member chosen in SelectExclusiveActivity. */
@RunWith(RobolectricTestRunner.class)
public class SendGroupRedPacketActivityTest {
    /**
     * Started once for all tests in the class.
     */
    private static BackendServer backend;
    /**
     * The fields are set by open() and read by lastPacket() and the asserts.
     */
    private Token me;
    private Token peer;
    private GroupInfoBean room;
    private SendGroupRedPacketActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    @After
    public void close() {
        PacketSetup.idle();
    }

    /** Me, a peer and one more in a room; the screen as GroupChatActivity's red-packet button starts it. */
    private void open(String mobile) {
        // Each test passes its own prefix, so appending 1, 2 and 3 gives three accounts that no
        // other test uses.
        me = PacketSetup.signIn(backend, mobile + "1");
        peer = TestBackend.login(mobile + "2");
        Token third = TestBackend.login(mobile + "3");
        // The creator plus two others makes a room of three, which matches the groupNum extra
        // below.
        room = PacketSetup.room(me.token, "抢红包群", peer.userid, third.userid);
        PacketSetup.fund(backend, me, "50", PacketSetup.PAY_CODE);
        // The screen shows 本群共3人 from the groupNum extra and checks the packet count against it.
        Intent intent = new Intent(AppContext.getInstance(), SendGroupRedPacketActivity.class)
                .putExtra("roomId", room.id).putExtra("groupNum", 3).putExtra("groupName", room.name);
        activity = Robolectric.buildActivity(SendGroupRedPacketActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The packet the room's last message carries, as the backend holds it. */
    private RedPackets.Packet lastPacket() throws Exception {
        // Reads the room's last message under the backend lock. Its type must be 30, and its JSON
        // content holds the packet id to look up.
        synchronized (backend) {
            List<ChatMessage> messages = backend.rooms().messages(room.id);
            ChatMessage last = messages.get(messages.size() - 1);
            assertEquals(30, last.getType());
            return backend.redPackets().packet(new JSONObject(last.getContent()).getLong("id"));
        }
    }

    @Test
    public void aLuckyPacketIsSplitIntoItsCountAndNoMoreThanTheMembers() throws Exception {
        open("1371600001");
        assertEquals("本群共3人", ((TextView) activity.findViewById(R.id.tv_group_number)).getText().toString());
        type(R.id.et_red_packet_money, "1");
        // A count of 4 is above the 3 members, so the packet is refused and the room stays without
        // messages.
        type(R.id.et_red_packet_num, "4");
        PacketSetup.click(activity.findViewById(R.id.btn_confirm));
        assertEquals("红包个数不能多于群成员数", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.rooms().messages(room.id).isEmpty());
        // 99999999999 is above the int limit of 2147483647, and the screen answers it like a
        // missing count.
        type(R.id.et_red_packet_num, "99999999999");
        PacketSetup.click(activity.findViewById(R.id.btn_confirm));
        assertEquals("请输入红包个数", ShadowToast.getTextOfLatestToast());

        type(R.id.et_red_packet_num, "3");
        type(R.id.et_red_packet_blessing, "手慢无");
        PacketSetup.confirmAndPay(activity.findViewById(R.id.btn_confirm), PacketSetup.PAY_CODE);
        // A successful payment finishes the screen, so the test waits for that before it reads the
        // backend.
        assertTrue(PacketSetup.waitFor(activity::isFinishing));

        RedPackets.Packet packet = lastPacket();
        // A lucky packet is expected to be stored as type 2, split into exactly 3 shares that add
        // up to 1.00. The balance drops from 50 to 49.00.
        assertEquals(2, packet.type);
        assertEquals(3, packet.shares.size());
        assertEquals(new BigDecimal("1.00"), packet.shares.stream().reduce(BigDecimal.ZERO, BigDecimal::add));
        assertEquals(new BigDecimal("49.00"), PacketSetup.gold(backend, me));
    }

    @Test
    public void anExclusivePacketGoesToTheMemberChosen() throws Exception {
        open("1371600002");
        // Choosing the exclusive item in the type dialog must show the row for picking the member.
        PacketSetup.click(activity.findViewById(R.id.tv_red_packet_type));
        PacketSetup.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_reds_special));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ctl_one_red_packet_exclusive).getVisibility());
        type(R.id.et_red_packet_money, "2");
        PacketSetup.click(activity.findViewById(R.id.btn_confirm));
        // The amount alone is not enough: without a chosen member, the screen refuses to send.
        assertEquals("请选择指定领取人", ShadowToast.getTextOfLatestToast());

        // J181: the room's members but me, the peer picked
        PacketSetup.click(activity.findViewById(R.id.ctl_one_red_packet_exclusive));
        // The screen starts the picker for a result. The picker is built from that same intent so
        // it gets the room id.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        SelectExclusiveActivity select = Robolectric.buildActivity(SelectExclusiveActivity.class, pick.intent).setup().get();
        RecyclerView members = select.findViewById(R.id.rv);
        // The room of three without the user leaves two members to choose from.
        assertTrue(PacketSetup.waitFor(() -> members.getAdapter().getItemCount() == 2));
        String peerName = backend.accounts().account(peer.userid).username;
        members.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 1080, 2000);
        // The order of the rows is not fixed, so each of the two rows is matched against the
        // peer's name.
        for (int i = 0; i < 2; i++) {
            View row = members.findViewHolderForAdapterPosition(i).itemView;
            if (peerName.equals(((TextView) row.findViewById(R.id.member_name)).getText().toString()))
                PacketSetup.click(row);
        }
        assertTrue(select.isFinishing());
        // The picker's result code and intent are handed back to the sending screen, since nothing
        // delivers them on their own.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(peerName, ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());

        PacketSetup.confirmAndPay(activity.findViewById(R.id.btn_confirm), PacketSetup.PAY_CODE);
        assertTrue(PacketSetup.waitFor(activity::isFinishing));
        RedPackets.Packet packet = lastPacket();
        // An exclusive packet is expected to be stored as type 1, addressed to the peer, for the
        // whole 2.00.
        assertEquals(1, packet.type);
        assertEquals(peer.userid, packet.toUserId);
        assertEquals(new BigDecimal("2.00"), packet.money);
    }
}
