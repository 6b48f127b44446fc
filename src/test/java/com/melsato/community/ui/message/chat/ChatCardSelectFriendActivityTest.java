/*
 * Robolectric tests for the screen that picks one of the signed-in user's friends and sends that
 * friend's card into the chat with a peer. Each test signs in, makes fresh accounts and
 * friendships on a test backend that the whole class shares, and opens the picker with the intent
 * the chat builds. It then taps a row and answers the confirm dialog. The first test checks the
 * list, the toast and the card message the server stored. The second checks that cancelling leaves
 * the chat empty.
 */
package com.melsato.community.ui.message.chat;

import static com.melsato.community.ui.message.chat.ChatActivityTest.befriend;
import static com.melsato.community.ui.message.chat.ChatActivityTest.signedIn;
import static com.melsato.community.ui.message.chat.ChatActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Account;
import backend.BackendServer;

/** Sending a friend's card into a chat, from the chat's more panel. */
@RunWith(RobolectricTestRunner.class)
public class ChatCardSelectFriendActivityTest {
    /**
     * Started once for the whole class; every test reads its accounts and chats through this one
     * server object.
     */
    private static BackendServer backend;
    /**
     * Set by each test; it stays null if a test fails before building the activity, which is why
     * close() checks for null.
     */
    private ActivityController<ChatCardSelectFriendActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        // Runs before each test so the app singleton talks to the class's backend before any
        // sign-in or screen exists.
        TestBackend.pointApp(AppContext.getInstance());
    }

    @After
    public void close() {
        // Runs main-looper work that is still queued before the activity is torn down, so
        // callbacks do not land on a destroyed screen.
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null)
            controller.pause().stop().destroy();
        // The socket manager is a process-wide singleton, so leaving it connected would carry one
        // test's session into the next.
        SocketManager.getInstance().disconnect();
    }

    /** The picker as the chat's more panel opens it for the chat with {@code peer}. */
    static Intent cardFor(Token peer) {
        // Only userId identifies the peer; the nickname and head image are fixed filler that the
        // assertions never read.
        return new Intent(AppContext.getInstance(), ChatCardSelectFriendActivity.class)
                .putExtra("userId", peer.userid).putExtra("nickName", "peer").putExtra("headImg", "");
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Robolectric performs no layout pass by itself, and findViewHolderForAdapterPosition
        // finds only attached holders, so the list is measured and laid out at exactly 1080 by
        // 4000 pixels first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static Account user(Token token) {
        // Locks the server object, as every backend read in these tests does.
        synchronized (backend) {
            return backend.accounts().account(token.userid);
        }
    }

    @Test
    public void tappingAFriendSendsTheirCardToThePeer() throws Exception {
        // Each test uses its own logins, so friendships and chats from one test never change the
        // counts seen by another on the shared backend.
        Token me = signedIn("13712000050");
        Token peer = TestBackend.login("13712000051");
        Token friend = TestBackend.login("13712000052");
        Token notFriend = TestBackend.login("13712000053");
        befriend(me, peer);
        befriend(me, friend);
        // Example: my friends are peer and friend, the peer is left out, and notFriend is linked
        // only to the peer, so the list must hold exactly one row.
        befriend(notFriend, peer);
        controller = Robolectric.buildActivity(ChatCardSelectFriendActivity.class, cardFor(peer)).setup();
        ChatCardSelectFriendActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv);
        // my friends, less the one I am chatting with
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        View row = laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(user(friend).username, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row shows a confirm dialog whose preview text starts with the card prefix, not
        // with a plain name.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_user)).getText().toString().startsWith("[个人名片]"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        List<ChatMessage> chat;
        synchronized (backend) {
            chat = backend.chats().messagesBetween(me.userid, peer.userid);
        }
        // Exactly one message reached the server. Its type is 100, and its content is JSON
        // carrying the chosen friend's userId and dxId, not the peer's.
        assertEquals(1, chat.size());
        assertEquals(100, chat.get(0).getType());
        JSONObject card = new JSONObject(chat.get(0).getContent());
        assertEquals(friend.userid, card.getLong("userId"));
        assertEquals(user(friend).dxId(), card.getString("dxId"));
    }

    @Test
    public void cancellingTheDialogSendsNothing() throws Exception {
        Token me = signedIn("13712000054");
        Token peer = TestBackend.login("13712000055");
        Token friend = TestBackend.login("13712000056");
        befriend(me, friend);
        controller = Robolectric.buildActivity(ChatCardSelectFriendActivity.class, cardFor(peer)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Idling the looper for a full second gives delayed work the chance to send something, so
        // the empty chat below shows that cancelling sent nothing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        synchronized (backend) {
            assertTrue(backend.chats().messagesBetween(me.userid, peer.userid).isEmpty());
        }
    }
}
