/*
 * Tests the one-to-one red-packet screen as a chat opens it with a toUserId extra, against a local
 * backend. A funded user with a pay password sends 8.88. The balance must drop to 91.12, and the
 * chat must hold one packet message carrying the greeting, amount and receiver, along with one
 * red-packet bill linked to the packet. A user without a pay password is sent to
 * PayPasswordActivity with the balance untouched. A malformed amount, a wrong password or too
 * little balance must each leave both the balance and the chat unchanged.
 */
package com.melsato.community.ui.message.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.Bill;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.ui.set.pay.PayPasswordActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.BackendServer;

/** J179: a red packet to a friend, paid from the balance with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class SendRedPacketActivityTest {
    private static BackendServer backend;
    /**
     * Kept so close() can pause, stop and destroy the screen. It stays null if a test never opens
     * the screen.
     */
    private ActivityController<SendRedPacketActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    @After
    public void close() {
        PacketSetup.idle();
        if (controller != null)
            controller.pause().stop().destroy();
    }

    /** The screen as ChatActivity's red-packet button starts it, with the amount and greeting typed. */
    private SendRedPacketActivity open(Token peer, String money, String greetings) {
        Intent intent = new Intent(AppContext.getInstance(), SendRedPacketActivity.class).putExtra("toUserId", peer.userid);
        // setup() runs the activity through create, start and resume before the fields are typed.
        controller = Robolectric.buildActivity(SendRedPacketActivity.class, intent).setup();
        SendRedPacketActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_red_packet_money)).setText(money);
        ((EditText) activity.findViewById(R.id.et_red_packet_blessing)).setText(greetings);
        return activity;
    }

    @Test
    public void aPacketGoesToTheFriendFromTheBalance() throws Exception {
        Token me = PacketSetup.signIn(backend, "13716000001");
        Token peer = TestBackend.login("13716000002");
        PacketSetup.fund(backend, me, "100", PacketSetup.PAY_CODE);

        SendRedPacketActivity activity = open(peer, "8.88", "新年快乐");
        PacketSetup.confirmAndPay(activity.findViewById(R.id.btn_confirm), PacketSetup.PAY_CODE);
        assertTrue(PacketSetup.waitFor(activity::isFinishing));

        // 100 minus 8.88 leaves 91.12, compared as a BigDecimal with two decimals.
        assertEquals(new BigDecimal("91.12"), PacketSetup.gold(backend, me));
        List<ChatMessage> chat;
        synchronized (backend) {
            chat = backend.chats().messagesBetween(me.userid, peer.userid);
        }
        assertEquals(1, chat.size());
        // The one message must be of type 30, and its JSON content carries the packet's greeting,
        // money, receiver and id.
        assertEquals(30, chat.get(0).getType());
        JSONObject packet = new JSONObject(chat.get(0).getContent());
        assertEquals("新年快乐", packet.getString("greetings"));
        assertEquals(8.88, packet.getDouble("money"), 0.001);
        assertEquals(peer.userid, packet.getLong("toUserId"));

        // the bill of 收发红包 (filter 8)
        RequestBuilder bills = new RequestBuilder();
        bills.setFunc("getNews");
        bills.put("token", me.token);
        bills.put("page", 1);
        bills.put("num", "20");
        // The end time is this month in yyyy-MM form, so the first page of 20 covers the packet
        // sent just now.
        bills.put("end_time", new SimpleDateFormat("yyyy-MM").format(new Date()));
        bills.put("order_type", 8);
        List<Bill.Data> list = UploadManager.getInstance().getService().getBills(bills.sign())
                .compose(ResponseTransformer.handleResult()).blockingFirst().get(0).getList();
        assertEquals(1, list.size());
        // The bill's relation_order_id must be the id of the packet the chat message carries.
        assertEquals(packet.getLong("id"), list.get(0).getRelation_order_id());
    }

    @Test
    public void withoutAPayPasswordTheUserIsSentToSetOne() {
        Token me = PacketSetup.signIn(backend, "13716000003");
        Token peer = TestBackend.login("13716000004");
        // Funded, but with no pay password set.
        PacketSetup.fund(backend, me, "100", null);

        SendRedPacketActivity activity = open(peer, "5", "");
        PacketSetup.confirmAndPay(activity.findViewById(R.id.btn_confirm), PacketSetup.PAY_CODE);
        // The screen moves to PayPasswordActivity after a reply from another thread, so the test
        // waits for a started activity before checking it.
        assertTrue(PacketSetup.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(PayPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Nothing was charged, so the balance stays at 100.
        assertEquals(new BigDecimal("100"), PacketSetup.gold(backend, me));
    }

    @Test
    public void noAmountAWrongPasswordOrTooLittleBalanceSendNothing() {
        Token me = PacketSetup.signIn(backend, "13716000005");
        Token peer = TestBackend.login("13716000006");
        // A balance of 3 with a valid password, so only the amount decides the last attempt.
        PacketSetup.fund(backend, me, "3", PacketSetup.PAY_CODE);

        SendRedPacketActivity activity = open(peer, "", "");
        // a pasted text with two points is not taken as an amount
        ((EditText) activity.findViewById(R.id.et_red_packet_money)).setText("2024.05.01");
        PacketSetup.click(activity.findViewById(R.id.btn_confirm));
        // A malformed amount gets the same toast as a missing one.
        assertEquals("请输入红包金额", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_red_packet_money)).setText("2");
        // 654321 is not the pay password, so the payment is refused.
        PacketSetup.confirmAndPay(activity.findViewById(R.id.btn_confirm), "654321");
        assertTrue(PacketSetup.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) activity.findViewById(R.id.et_red_packet_money)).setText("5");
        PacketSetup.confirmAndPay(activity.findViewById(R.id.btn_confirm), PacketSetup.PAY_CODE);
        // 5 is above the balance of 3, so the payment is refused as insufficient.
        assertTrue(PacketSetup.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast())));
        // The balance is still 3 and the chat is still empty, so neither refused attempt sent
        // anything.
        assertEquals(new BigDecimal("3"), PacketSetup.gold(backend, me));
        synchronized (backend) {
            assertTrue(backend.chats().messagesBetween(me.userid, peer.userid).isEmpty());
        }
    }
}
