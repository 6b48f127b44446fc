/*
 * Tests the red-packet flow of ChatActivity under Robolectric, against a backend that is started
 * once and shared by every test of the class. Each test funds a sender through PacketSetup, sends
 * a packet and waits until the app's local message store holds it. It then opens the chat and lays
 * out the message list so the newest row exists to be clicked. The receiving case goes from the
 * row to the dialog and then to the detail screen, and checks balances on the backend. The
 * sender's case reads who took the packet, and the expired case pushes the packet's outTime into
 * the past before opening.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.ChatMessage;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.math.BigDecimal;
import java.util.List;

import backend.BackendServer;
import backend.RedPackets;

/** J119: a red packet in a 1:1 chat: the unopened dialog, opening it, its details. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityRedPacketTest {
    /**
     * Read under its own monitor wherever its chat or packet stores are touched here, as in packet
     * and the expiry test.
     */
    private static BackendServer backend;
    /**
     * Kept so close can tear the activity down; stays null in a test that never opens the chat.
     */
    private ActivityController<ChatActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        // the device's media decoder: the packet's sound lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void close() {
        // Runs before the lifecycle teardown; the activity then goes through pause, stop and
        // destroy in that order, and the app socket is disconnected so no connection carries into
        // the next test.
        PacketSetup.idle();
        if (controller != null)
            controller.pause().stop().destroy();
        SocketManager.getInstance().disconnect();
    }

    /** {@code from}'s packet to {@code to}, stored on my device as my socket receives it; answers its id. */
    private static long packet(Token from, Token to, String money, String greetings) throws Exception {
        // The message the backend recorded for this send is the packet message; messagesBetween
        // lists oldest first, so the last entry is the one just sent.
        PacketSetup.send(from, 1, 1, money, to.userid, 0, greetings);
        List<ChatMessage> chat;
        synchronized (backend) {
            chat = backend.chats().messagesBetween(from.userid, to.userid);
        }
        ChatMessage message = chat.get(chat.size() - 1);
        // Waits up to waitFor's 20 s until my device's DAO stores the message, because opening the
        // chat earlier would load a list without it.
        assertTrue(ChatActivityTest.waitFor(() -> AppContext.getInstance().getDao().getChatMessageDao().load(message.getMsgId()) != null));
        // The message content is JSON whose "id" is the packet's own id, which the detail screen
        // later reports.
        return new JSONObject(message.getContent()).getLong("id");
    }

    /** The chat with {@code peer} as UserHomeActivity's message button opens it. */
    private ChatActivity open(Token me, Token peer) {
        // The session id joins the peer's id and mine as decimal text, peer first: peer 12 and me
        // 7 give "127".
        Intent intent = new Intent(AppContext.getInstance(), ChatActivity.class)
                .putExtra("session_Id", peer.userid + "" + me.userid)
                .putExtra("talker_id", peer.userid)
                .putExtra("talker_img", "")
                .putExtra("talker_nickname", "peer");
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        PacketSetup.idle();
        return controller.get();
    }

    /** View {@code id} of the newest message, laid out. */
    private static View newest(ChatActivity activity, int id) {
        // Measured exactly at 1080 by 4000 and laid out by hand, so view holders exist without a
        // window; adapter position 0 is the newest message and would be null before layout.
        RecyclerView list = activity.chatRv;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private static RedpacketDetail detailStarted(ChatActivity activity) {
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after this one.
        assertTrue(PacketSetup.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleRedPacketDetailActivity.class.getName(), intent.getComponent().getClassName());
        return (RedpacketDetail) intent.getSerializableExtra("data");
    }

    @Test
    public void aReceivedPacketOpensFromItsDialogThenShowsItsDetails() throws Exception {
        Token me = ChatActivityTest.signedIn("13716000101");
        Token peer = TestBackend.login("13716000102");
        // The peer is funded with 20 before sending 6.66.
        PacketSetup.fund(backend, peer, "20", PacketSetup.PAY_CODE);
        long id = packet(peer, me, "6.66", "恭喜发财");
        ChatActivity activity = open(me, peer);
        assertEquals("恭喜发财", ((TextView) newest(activity, R.id.tv_to_greeting)).getText().toString());

        // Tapping an unopened received packet shows a dialog rather than starting anything.
        PacketSetup.click(newest(activity, R.id.chat_item_redpacket));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜发财", ((TextView) dialog.findViewById(R.id.tip_tv)).getText().toString());
        PacketSetup.click(dialog.findViewById(R.id.tip_iv));
        RedpacketDetail opened = detailStarted(activity);
        assertEquals(me.userid, opened.receive.get(0).receiveUserId);
        // BigDecimal.equals compares scale too, so the balance must come back as exactly "6.66",
        // not "6.660".
        assertEquals(new BigDecimal("6.66"), PacketSetup.gold(backend, me));
        // The app marks its own copy of the message as received once the packet is opened.
        assertTrue(activity.chatAdapter.getData().get(0).isReceived);

        // tapped again, the opened packet goes straight to its details, and nothing more is taken
        PacketSetup.click(newest(activity, R.id.chat_item_redpacket));
        // No dialog this time: the detail screen starts directly, for the same packet id.
        assertEquals(id, detailStarted(activity).id);
        assertEquals(new BigDecimal("6.66"), PacketSetup.gold(backend, me));
    }

    @Test
    public void mySentPacketShowsWhoTookIt() throws Exception {
        Token me = ChatActivityTest.signedIn("13716000103");
        Token peer = TestBackend.login("13716000104");
        PacketSetup.fund(backend, me, "20", PacketSetup.PAY_CODE);
        // An empty greeting; the peer grabs the packet before the chat is even opened.
        long id = packet(me, peer, "3", "");
        PacketSetup.grab(peer, id);
        ChatActivity activity = open(me, peer);

        // My own packet sits on the sender's side of the row, reached through its open target.
        PacketSetup.click(newest(activity, R.id.chat_item_red_packet_open_target));
        RedpacketDetail detail = detailStarted(activity);
        assertEquals(1, detail.receiveCount);
        assertEquals(peer.userid, detail.receive.get(0).receiveUserId);
    }

    @Test
    public void anExpiredPacketOpensToNothingAndGoesBackToItsSender() throws Exception {
        Token me = ChatActivityTest.signedIn("13716000105");
        Token peer = TestBackend.login("13716000106");
        PacketSetup.fund(backend, peer, "20", PacketSetup.PAY_CODE);
        long id = packet(peer, me, "5", "过期了");
        synchronized (backend) {
            RedPackets.Packet packet = backend.redPackets().packet(id);
            // outTime is in seconds: at 1_000_000_500 ms it becomes 1_000_000 - 1 = 999_999, one
            // second already past.
            packet.outTime = System.currentTimeMillis() / 1000 - 1;
        }
        ChatActivity activity = open(me, peer);

        PacketSetup.click(newest(activity, R.id.chat_item_redpacket));
        Dialog dialog = ShadowDialog.getLatestDialog();
        PacketSetup.click(dialog.findViewById(R.id.tip_iv));
        TextView tip = dialog.findViewById(R.id.tip_tv);
        // The dialog replaces its greeting with the tip only after the open request is answered,
        // hence the wait.
        assertTrue(PacketSetup.waitFor(() -> "红包已过期".equals(tip.getText().toString())));
        // With the packet expired, the open image is hidden so it cannot be tapped again.
        assertEquals(View.GONE, dialog.findViewById(R.id.tip_iv).getVisibility());
        // Scale matters here: me at "0" and the refunded peer at "20.00" are compared with
        // BigDecimal.equals.
        assertEquals(new BigDecimal("0"), PacketSetup.gold(backend, me));
        assertEquals(new BigDecimal("20.00"), PacketSetup.gold(backend, peer));
    }
}
