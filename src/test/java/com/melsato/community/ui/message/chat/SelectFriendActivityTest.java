/*
 * Checks recommending a contact's card. SelectFriendActivity is opened with the contact's userId
 * and nickName, lists my friends other than the contact, and its tv_send button switches between
 * single and multiple picks. Picking both remaining friends and confirming must send each of them
 * one card message naming the contact, then finish the screen.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.session.SocketManager;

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

import java.util.List;

import backend.BackendServer;

/** Recommending a contact (its card) to friends, from the chat settings. */
@RunWith(RobolectricTestRunner.class)
public class SelectFriendActivityTest {
    private static BackendServer backend;
    private ActivityController<SelectFriendActivity> controller;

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
        // Pending tasks run before teardown; controller stays null only if a test failed before
        // building the screen.
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null)
            controller.pause().stop().destroy();
        SocketManager.getInstance().disconnect();
    }

    private static List<ChatMessage> between(Token a, Token b) {
        // Backend reads take its monitor, like the other helpers in these tests.
        synchronized (backend) {
            return backend.chats().messagesBetween(a.userid, b.userid);
        }
    }

    @Test
    public void theContactsCardGoesToEveryFriendPicked() throws Exception {
        Token me = signedIn("13712000060");
        Token contact = TestBackend.login("13712000061");
        Token first = TestBackend.login("13712000062");
        Token second = TestBackend.login("13712000063");
        befriend(me, contact);
        befriend(me, first);
        befriend(me, second);
        Intent intent = new Intent(AppContext.getInstance(), SelectFriendActivity.class)
                .putExtra("userId", contact.userid).putExtra("nickName", "联系人");
        controller = Robolectric.buildActivity(SelectFriendActivity.class, intent).setup();
        SelectFriendActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv);
        TextView send = activity.findViewById(R.id.tv_send);
        // my friends less the contact; no header, as I am in no group
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));

        // The first tap enters multi-pick mode and relabels the button 完成 (done).
        send.performClick();
        assertEquals("完成", send.getText().toString());
        // done with nothing picked goes back to single picks
        send.performClick();
        assertEquals("多选", send.getText().toString());

        // A third tap re-enters multi-pick mode; each row tap adds one pick and the label counts
        // them, so two picks give 完成(2).
        send.performClick();
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        laidOut(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("完成(2)", send.getText().toString());
        // With picks made, the tap opens a confirm dialog instead of leaving the mode; idle() lets
        // the dialog show.
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preview is the prefix [个人名片] (personal card) followed by the nickName extra 联系人
        // (contact).
        assertEquals("[个人名片]联系人", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(activity::isFinishing));
        // Each picked friend must get exactly one message of type 100 whose JSON content carries
        // the contact's userId.
        for (Token friend : new Token[] {first, second}) {
            List<ChatMessage> chat = between(me, friend);
            assertEquals(1, chat.size());
            assertEquals(100, chat.get(0).getType());
            assertEquals(contact.userid, new JSONObject(chat.get(0).getContent()).getLong("userId"));
        }
    }
}
