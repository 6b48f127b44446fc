/*
 * Runs a lucky red packet end to end against the in-process test backend, then checks what
 * SingleRedPacketDetailActivity shows for it. A sender funds a wallet and sends a two-share packet
 * into a three-member room, and the other two members each grab a share. The test reads the packet
 * id from the room's last message and keeps the backend's record of the packet. It then starts the
 * activity with only that id and compares the header, the totals, the caller's own share and each
 * receiver row with that record.
 */
package com.melsato.community.ui.message.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.entity.message.RedpacketDetail;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;
import java.util.List;

import backend.BackendServer;
import backend.RedPackets;

/** J182: one packet's amount, greeting and who took how much. */
@RunWith(RobolectricTestRunner.class)
public class SingleRedPacketDetailActivityTest {
    /**
     * Started once for the whole class and shared by its tests.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        // Runs before every test so that the app instance in use sends its requests to the test
        // backend.
        TestBackend.pointApp(AppContext.getInstance());
    }

    @After
    public void close() {
        PacketSetup.idle();
    }

    /**
     * Reads a TextView's text by view id; the cast fails if the id belongs to another kind of
     * view.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aLuckyPacketShowsItsSharesAndMine() throws Exception {
        // Only this user is signed into the app; the other two act only through their tokens.
        Token me = PacketSetup.signIn(backend, "13716000301");
        Token peer = TestBackend.login("13716000302");
        Token third = TestBackend.login("13716000303");
        GroupInfoBean room = PacketSetup.room(peer.token, "好运群", me.userid, third.userid);
        PacketSetup.fund(backend, peer, "10", PacketSetup.PAY_CODE);
        // The assertions below expect two shares, both taken, totalling 1.00.
        PacketSetup.send(peer, 2, 2, "1.00", 0, room.id, "好运连连");
        long id;
        RedPackets.Packet packet;
        // Both reads happen under the backend's lock, so the room's message list and the packet
        // record are read together rather than while the server thread changes them.
        synchronized (backend) {
            List<ChatMessage> messages = backend.rooms().messages(room.id);
            // The newest message in the room is the packet message, and its JSON content carries
            // the packet id.
            id = new JSONObject(messages.get(messages.size() - 1).getContent()).getLong("id");
            packet = backend.redPackets().packet(id);
        }
        // This user grabs first, so the first entry in the packet's receives is this user's share,
        // which the tv_money check below depends on.
        PacketSetup.grab(me, id);
        PacketSetup.grab(third, id);

        // as the bill of the packet and the chat's open dialogs start it
        RedpacketDetail data = new RedpacketDetail();
        // Only the id is set, so everything else on the screen has to come from the activity's own
        // load.
        data.id = id;
        Intent intent = new Intent(AppContext.getInstance(), SingleRedPacketDetailActivity.class).putExtra("data", data);
        SingleRedPacketDetailActivity activity = Robolectric.buildActivity(SingleRedPacketDetailActivity.class, intent).setup().get();
        // The load is asynchronous; the greeting appearing marks it as done before the other
        // fields are read.
        assertTrue(PacketSetup.waitFor(() -> "好运连连".equals(text(activity, R.id.tv_greetings))));
        assertEquals("用户" + peer.userid + "发出的红包", text(activity, R.id.tv_username));
        assertEquals("已领取2/2个,共1.00元", text(activity, R.id.tv_red_packet_count));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_type).getVisibility());
        float mine = packet.receives.get(0).money;
        // Formatted to two places, so a share of 0.4 is expected as "0.40", while the rows below
        // use the float's own text, "0.4元".
        assertEquals(new DecimalFormat("0.00").format(mine), text(activity, R.id.tv_money));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tips).getVisibility());

        RecyclerView list = activity.findViewById(R.id.rv_redPacket_receive);
        // The list is measured and laid out at an exact size so that it creates view holders;
        // without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        int best = 0;
        // Row i is compared with the backend's receive i, so the list must keep the backend's
        // order.
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(backend.accounts().account(packet.receives.get(i).receiveUserId).username,
                    ((TextView) row.findViewById(R.id.rr_nickname)).getText().toString());
            assertEquals(packet.receives.get(i).money + "元", ((TextView) row.findViewById(R.id.rr_sum)).getText().toString());
            if (row.findViewById(R.id.item_best).getVisibility() == View.VISIBLE)
                best++;
        }
        // Exactly one of the two rows may carry the best mark.
        assertEquals(1, best);
    }
}
