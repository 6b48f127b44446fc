/*
 * Checks the yearly red-packet record screen against a local backend. A peer sends the user 2.5,
 * the user grabs it, and the user sends 1.2 back. The screen then opens on the current year and
 * shows one packet received for 2.50, with the sender's name and type in the first row. The more
 * menu switches the screen to sent packets. Picking the previous year in the year dialog must
 * reload sent packets as none, for 0.00. Reads of the screen go through PacketSetup.waitFor,
 * because the replies are handled on other threads.
 */
package com.melsato.community.ui.message.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import com.melsato.community.ui.wallet.WalletSetup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import backend.BackendServer;

/** J183: my red packets of a year, received and sent. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketDetailActivityTest {
    /**
     * Started once for all tests in the class.
     */
    private static BackendServer backend;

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
        // Drains pending main-thread work so it does not run into the next test.
        PacketSetup.idle();
    }

    /**
     * The view with this id must be a TextView, or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(Activity activity, int position) {
        // The list is measured and laid out at 1080 by 2000 so its first rows have bound holders.
        // Without a layout pass, findViewHolderForAdapterPosition returns no holder.
        RecyclerView list = activity.findViewById(R.id.rv_red_packet_receive);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void receivedThenSentThenAnotherYear() throws Exception {
        Token me = PacketSetup.signIn(backend, "13716000401");
        Token peer = TestBackend.login("13716000402");
        PacketSetup.fund(backend, me, "10", PacketSetup.PAY_CODE);
        PacketSetup.fund(backend, peer, "10", PacketSetup.PAY_CODE);
        // A one-share packet from the peer straight to the user. Passing 0 as roomId leaves the
        // room out of the request.
        PacketSetup.send(peer, 1, 1, "2.5", me.userid, 0, "收下");
        List<ChatMessage> chat;
        // The packet message is the first in the chat between the two. Its JSON content carries
        // the id that grab needs.
        synchronized (backend) {
            chat = backend.chats().messagesBetween(me.userid, peer.userid);
        }
        PacketSetup.grab(me, new JSONObject(chat.get(0).getContent()).getLong("id"));
        PacketSetup.send(me, 1, 1, "1.2", peer.userid, 0, "回礼");

        // as the send screens' 红包记录 and the detail's record button start it
        Activity activity = Robolectric.buildActivity(RedPacketDetailActivity.class,
                new Intent(AppContext.getInstance(), RedPacketDetailActivity.class)).setup().get();
        // The screen's default year is expected to be the device calendar's current year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(String.valueOf(year), text(activity, R.id.tv_year));
        // Only the grabbed packet is counted, and its amount is shown with two decimals, 2.5 as
        // 2.50.
        assertTrue(PacketSetup.waitFor(() -> "共收到红包1个".equals(text(activity, R.id.tv_red_packet_count))));
        assertEquals("2.50", text(activity, R.id.tv_money));
        assertEquals("用户" + peer.userid, ((TextView) row(activity, 0).findViewById(R.id.rr_nickname)).getText().toString());
        assertEquals("普通红包", ((TextView) row(activity, 0).findViewById(R.id.rr_type)).getText().toString());

        PacketSetup.click(activity.findViewById(R.id.iv_more));
        // The menu dialog's sent item switches the same count, money and list views to sent
        // packets.
        PacketSetup.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sent_red_packets));
        assertTrue(PacketSetup.waitFor(() -> "发出红包1个".equals(text(activity, R.id.tv_red_packet_count))));
        assertEquals("1.20", text(activity, R.id.tv_money));
        // The packet sent back has not been taken, so its row shows 0 of 1.
        assertEquals("未领取0/1个", ((TextView) row(activity, 0).findViewById(R.id.rr_type)).getText().toString());

        // the year picker reloads the sent packets of the year picked
        PacketSetup.click(activity.findViewById(R.id.tv_year));
        Dialog picker = ShadowDialog.getLatestDialog();
        // All packets were made this year, so the previous year must show a count of 0 and 0.00.
        WalletSetup.pickYear(picker, year - 1);
        assertEquals(String.valueOf(year - 1), text(activity, R.id.tv_year));
        assertTrue(PacketSetup.waitFor(() -> "发出红包0个".equals(text(activity, R.id.tv_red_packet_count))));
        assertEquals("0.00", text(activity, R.id.tv_money));
    }
}
