/*
 * Robolectric tests for the chat settings screen, reached the way a user reaches it: a chat is
 * opened and the title bar's settings button is tapped. The helper open() sends one message so
 * that a conversation exists, then builds the settings screen from the intent the chat started.
 * The tests then flip pin and mute, follow the peer, set a remark, clear the history and recommend
 * the peer. Each result is checked in up to three places: the server's per-pair settings, the
 * conversation row stored on the device, and the visible UI. The last test starts instead from a
 * message received over a socket and a user's home page, before any conversation exists on the
 * device.
 */
package com.melsato.community.ui.message.chat;

import static com.melsato.community.ui.message.chat.ChatActivityTest.signedIn;
import static com.melsato.community.ui.message.chat.ChatActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.TestScreens;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.message.bean.ChatSetBean;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.utils.UserPrefs;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendServer;
import io.socket.client.Socket;

/** The chat settings, opened from the chat's title bar. */
@RunWith(RobolectricTestRunner.class)
public class ChatSetActivityTest {
    private static BackendServer backend;
    /**
     * The chat screen stays alive under the settings screen, so tests can check that its title and
     * message list react to changes made there.
     */
    private ActivityController<ChatActivity> chat;
    private ActivityController<ChatSetActivity> settings;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        // Gives every media data source a 1000 ms duration and no preparation delay, so the shadow
        // media player can handle any sound the chat screens load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void close() {
        shadowOf(Looper.getMainLooper()).idle();
        // Settings are destroyed before the chat that started them, the reverse of the order they
        // were opened in.
        if (settings != null)
            settings.pause().stop().destroy();
        if (chat != null)
            chat.pause().stop().destroy();
        SocketManager.getInstance().disconnect();
    }

    /** The chat with {@code peer} after one message, then its settings as the title bar's button opens them. */
    private ChatSetActivity open(Token me, Token peer) throws InterruptedException {
        // The session id is built as a string: the "" makes the two ids join instead of adding up,
        // so peer 41 and me 40 give "4140". stored() and the history checks use the same key.
        Intent intent = new Intent(AppContext.getInstance(), ChatActivity.class)
                .putExtra("session_Id", peer.userid + "" + me.userid)
                .putExtra("talker_id", peer.userid)
                .putExtra("talker_img", "")
                .putExtra("talker_nickname", "peer");
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity activity = chat.get();
        // Sending one message is what gives the chat a conversation; settings opened before that
        // would have no conversation to act on.
        activity.chatInputEt.setText("你好");
        activity.sendTv.performClick();
        assertTrue(waitFor(() -> activity.conversation != null));
        activity.findViewById(R.id.btn_set).performClick();
        // The settings screen is built from the exact intent the chat started, so it gets whatever
        // extras the button puts in.
        settings = Robolectric.buildActivity(ChatSetActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return settings.get();
    }

    /**
     * The server-side settings that me holds for the chat with peer, read under the server's lock.
     */
    private static ChatSetBean saved(Token me, Token peer) {
        synchronized (backend) {
            return backend.chats().setting(me.userid, peer.userid);
        }
    }

    private static Conversation stored(Token me, Token peer) {
        // The device's conversation row for this chat. It is null until something creates it, as
        // the last test relies on.
        return AppContext.getInstance().getDao().getConversationDao().load(peer.userid + "" + me.userid);
    }

    @Test
    public void settingsLoadAndPinMuteAndFollowAreSaved() throws Exception {
        Token me = signedIn("13712000040");
        Token peer = TestBackend.login("13712000041");
        ChatSetActivity activity = open(me, peer);
        TextView follow = activity.findViewById(R.id.tv_follow);
        Switch top = activity.findViewById(R.id.sw_top_msg);
        Switch mute = activity.findViewById(R.id.sw_msg_disturb);
        // The follow button becomes visible once the settings have loaded for a peer who is not
        // yet followed.
        assertTrue(waitFor(() -> follow.getVisibility() == View.VISIBLE));
        assertFalse(top.isChecked());

        top.performClick();
        // Each switch counts as saved only when both the server value is 1 and the device's
        // conversation flag is true.
        assertTrue(waitFor(() -> saved(me, peer).getIsOpenTopChat() == 1 && stored(me, peer).getIsOpenTopChat()));
        mute.performClick();
        assertTrue(waitFor(() -> saved(me, peer).getOfflineNoPushMsg() == 1 && stored(me, peer).getOfflineNoPushMsg()));
        // Pin is still checked after mute was saved, so saving one switch does not reset the
        // other.
        assertTrue(top.isChecked());

        follow.performClick();
        // Following hides the button and adds the peer to my following set on the server.
        assertTrue(waitFor(() -> follow.getVisibility() == View.GONE));
        synchronized (backend) {
            assertTrue(backend.accounts().account(me.userid).following.contains(peer.userid));
        }
    }

    @Test
    public void aRemarkNeedsTextAndThenNamesThePeer() throws Exception {
        Token me = signedIn("13712000042");
        Token peer = TestBackend.login("13712000043");
        ChatSetActivity activity = open(me, peer);

        activity.findViewById(R.id.add_blow_black_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("  ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入备注名", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_remark)).setText("老王");
        dialog.findViewById(R.id.tv_confirm).performClick();
        TextView name = activity.findViewById(R.id.tv_user_name);
        assertTrue(waitFor(() -> "老王".equals(name.getText().toString())));
        assertEquals("老王", saved(me, peer).getRemarkName());
        // A saved remark reaches four places: the settings name, the server setting, a per-peer
        // user preference keyed by the peer's id, and the title of the chat still open below.
        assertEquals("老王", UserPrefs.getUserStringByKey(activity, "key_user_remarks_" + peer.userid));
        // the chat's title follows
        assertEquals("老王", chat.get().tv_username.getText().toString());
    }

    @Test
    public void clearingTheLocalHistoryLeavesTheServersAndRecommendingOpensTheFriendList() throws Exception {
        Token me = signedIn("13712000044");
        Token peer = TestBackend.login("13712000045");
        ChatSetActivity activity = open(me, peer);

        // This row opens a confirm dialog, and its OK button clears the local history.
        activity.findViewById(R.id.add_attention_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // Only local messages of this session are counted, so messages left by other tests on the
        // same device database do not matter.
        assertEquals(0, AppContext.getInstance().getDao().getChatMessageDao().queryBuilder().list().stream()
                .filter(m -> (peer.userid + "" + me.userid).equals(m.getSessionId())).count());
        // The chat below updates through posted work, so the looper is run before its adapter is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.get().chatAdapter.getData().isEmpty());
        synchronized (backend) {
            // The one message sent in open() is still on the server: clearing affects only the
            // device.
            assertEquals(1, backend.chats().messagesBetween(me.userid, peer.userid).size());
        }

        activity.findViewById(R.id.add_black_layout).performClick();
        // This row starts the friend picker with the peer's id as userId.
        Intent recommend = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectFriendActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals(peer.userid, recommend.getLongExtra("userId", 0));
    }

    @Test
    public void aNewChatOpenedFromAUserHomeHasSettingsThatSaveAndAHistoryThatClears() throws Exception {
        Token me = signedIn("13712000046");
        Token peer = TestBackend.login("13712000047");
        // the peer's message is on my device: the chat keeps no conversation of its own yet
        Socket peerSocket = Groups.peer(backend, peer, "acceptLineMsg", new ArrayList<>());
        peerSocket.emit("sendMsg", new JSONObject().put("type", 0).put("content", "在吗").put("bodies", new JSONObject().put("content", "在吗"))
                .put("from_user", new JSONObject().put("id", peer.userid)).put("to_user", new JSONObject().put("id", me.userid)));
        // Waits until the device holds exactly one stored message for this session before
        // disconnecting the peer.
        assertTrue(waitFor(() -> Groups.stored(peer.userid + "" + me.userid) == 1));
        peerSocket.disconnect();

        // The chat is reached from the peer's home page, with comeFor 2 and the peer's id, once
        // the page has shown a name.
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, new Intent(AppContext.getInstance(), UserHomeActivity.class)
                .putExtra("comeFor", 2).putExtra("userId", peer.userid)).setup().get();
        TestScreens.waitUntil(() -> ((TextView) home.findViewById(R.id.tv_name)).getText().length() > 0);
        TestScreens.tap(home.findViewById(R.id.btn_send));
        chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The chat shows the received message even though no conversation was created by sending.
        assertEquals(1, chat.get().chatAdapter.getData().size());
        chat.get().findViewById(R.id.btn_set).performClick();
        settings = Robolectric.buildActivity(ChatSetActivity.class, shadowOf(chat.get()).getNextStartedActivity()).setup();
        ChatSetActivity activity = settings.get();
        TextView follow = activity.findViewById(R.id.tv_follow);
        assertTrue(waitFor(() -> follow.getVisibility() == View.VISIBLE));
        // With no remark set, the settings show the peer's account username.
        assertEquals(backend.accounts().account(peer.userid).username, ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());

        activity.findViewById(R.id.sw_top_msg).performClick();
        // the chat's settings are now stored on the device
        assertTrue(waitFor(() -> saved(me, peer).getIsOpenTopChat() == 1 && stored(me, peer) != null && stored(me, peer).getIsOpenTopChat()));
        activity.findViewById(R.id.sw_msg_disturb).performClick();
        assertTrue(waitFor(() -> saved(me, peer).getOfflineNoPushMsg() == 1 && stored(me, peer).getOfflineNoPushMsg()));
        follow.performClick();
        assertTrue(waitFor(() -> follow.getVisibility() == View.GONE));
        synchronized (backend) {
            assertTrue(backend.accounts().account(me.userid).following.contains(peer.userid));
        }
        activity.findViewById(R.id.add_blow_black_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_remark)).setText("老王");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The remark must land both on the server and in the conversation row that saving the pin
        // switch created.
        assertTrue(waitFor(() -> "老王".equals(saved(me, peer).getRemarkName()) && "老王".equals(stored(me, peer).getRemarkName())));

        activity.findViewById(R.id.add_attention_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing leaves no stored messages for the session and empties the open chat's list.
        assertEquals(0, Groups.stored(peer.userid + "" + me.userid));
        assertTrue(chat.get().chatAdapter.getData().isEmpty());
    }
}
