/*
 * Checks forwarding from a chat. The test sends a text to peer in ChatActivity, waits until the
 * backend has confirmed it, long-presses it and picks forward from the popup, then builds
 * MessageForwardActivity from the Intent ChatActivity started for a result. Picking the one friend
 * and confirming must store one copy between me and that friend, finish the screen with result
 * code 200 and return the message as the msg extra.
 */
package com.melsato.community.ui.message.chat;

import static com.melsato.community.ui.message.chat.ChatActivityTest.befriend;
import static com.melsato.community.ui.message.chat.ChatActivityTest.signedIn;
import static com.melsato.community.ui.message.chat.ChatActivityTest.waitFor;
import static com.melsato.community.ui.message.chat.ChatCardSelectFriendActivityTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.session.SocketManager;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** Forwarding a message of a chat to a friend, from the message's long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class MessageForwardActivityTest {
    private static BackendServer backend;
    private ActivityController<ChatActivity> chat;
    private ActivityController<MessageForwardActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        // Robolectric's MediaPlayer shadow needs media info for each data source, so every source
        // is reported as 1000 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void close() {
        // Pending tasks run first; the forward screen is destroyed before the chat that opened it,
        // and the SocketManager singleton is disconnected last.
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null)
            controller.pause().stop().destroy();
        if (chat != null)
            chat.pause().stop().destroy();
        SocketManager.getInstance().disconnect();
    }

    private static List<ChatMessage> between(Token a, Token b) {
        // Reads under the backend's monitor so the read does not interleave with code
        // synchronizing on the same object.
        synchronized (backend) {
            return backend.chats().messagesBetween(a.userid, b.userid);
        }
    }

    @Test
    public void aMessageGoesOnToTheFriendPicked() throws Exception {
        Token me = signedIn("13712000070");
        Token peer = TestBackend.login("13712000071");
        Token friend = TestBackend.login("13712000072");
        befriend(me, friend);
        Intent open = new Intent(AppContext.getInstance(), ChatActivity.class)
                .putExtra("session_Id", peer.userid + "" + me.userid).putExtra("talker_id", peer.userid)
                .putExtra("talker_img", "").putExtra("talker_nickname", "peer");
        chat = Robolectric.buildActivity(ChatActivity.class, open).setup();
        ChatActivity chatActivity = chat.get();
        chatActivity.chatInputEt.setText("转给你看");
        chatActivity.sendTv.performClick();
        // The wait ends only when the backend holds one message and the adapter's first item has
        // msgStatus 0 and the same msgId, so the message forwarded is the stored one.
        assertTrue(waitFor(() -> between(me, peer).size() == 1 && chatActivity.chatAdapter.getData().get(0).msgStatus == 0
                && chatActivity.chatAdapter.getData().get(0).getMsgId().equals(between(me, peer).get(0).getMsgId())));
        // laidOut binds the rows first; the long press is on the text view of the item at position
        // 0, which opens the popup menu read on the next line.
        laidOut(chatActivity.chatRv).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_item_content_text).performLongClick();
        PopupWindow menu = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.text_forward).performClick();
        // The forward screen is started for a result, so its Intent is taken from the for-result
        // queue and built by hand below.
        Intent forward = shadowOf(chatActivity).getNextStartedActivityForResult().intent;

        controller = Robolectric.buildActivity(MessageForwardActivity.class, forward).setup();
        MessageForwardActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv);
        // my friends; no header, as I am in no group
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog previews the forwarded text before the tap on tv_confirm sends it.
        assertEquals("转给你看", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        assertTrue(waitFor(activity::isFinishing));
        assertEquals("发送完成", ShadowToast.getTextOfLatestToast());
        // The result code 200 and the msg extra are what ChatActivity receives back; the copy must
        // appear as the only message between me and friend.
        assertEquals(200, shadowOf(activity).getResultCode());
        List<ChatMessage> forwarded = between(me, friend);
        assertEquals(1, forwarded.size());
        assertEquals("转给你看", forwarded.get(0).getContent());
        assertEquals(0, ((ChatMessage) shadowOf(activity).getResultIntent().getSerializableExtra("msg")).msgStatus);
    }
}
