package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.api.ApiManager;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.session.SocketManager;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.ui.message.redpacket.SendGroupRedPacketActivity;
import com.melsato.community.ui.user.UserHomeActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import io.socket.client.Socket;

@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {
    /**
     * Started once for the class and shared by every test in it.
     */
    private static BackendServer backend;
    private Token me;
    private Token peer;
    private GroupInfoBean room;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        // Every test signs in the same two accounts but creates its own room in setUp, so each
        // test's history is kept in its own room.
        me = Groups.signIn(backend, "13713000001");
        peer = TestBackend.login("13713000002");
        room = Groups.create(me.token, "周末爬山", peer.userid);
        Groups.connect(backend);
    }

    /** Other tests find the app's socket (one per process) as they expect: closed. */
    @After
    public void closeSocket() {
        SocketManager.getInstance().disconnect();
    }

    private GroupChatActivity open() {
        // The conversation is prepared first because the activity is started with no intent
        // extras.
        Groups.conversation(room);
        return Groups.open(GroupChatActivity.class, null);
    }

    /** The peer's texts, stored on my device as my socket receives them; then the group opened. */
    private GroupChatActivity openWithPeerTexts(String... texts) throws Exception {
        // This socket is used only to emit, so the list it fills with received messages is thrown
        // away.
        Socket socket = Groups.peer(backend, peer, "roomAcceptLineMsg", new ArrayList<>());
        try {
            for (int i = 0; i < texts.length; i++) {
                socket.emit("roomChat", Groups.message(room, peer, 0, texts[i]));
                // The lambda needs an effectively final copy of i + 1. Waiting after each emit
                // makes sure every text is stored, in order, before the next one is sent.
                int count = i + 1;
                assertTrue(Groups.waitFor(() -> Groups.stored(room.sessionId + me.userid) == count));
            }
        } finally {
            // Runs even when a wait fails, so the peer's socket never stays open into the next
            // test.
            socket.disconnect();
        }
        // Opened only after every text is stored, so the history comes from the device.
        return open();
    }

    /** Long-presses view {@code id} of the message at {@code position} and returns the menu it opens, if any. */
    private static PopupWindow longPress(GroupChatActivity activity, int position, int id) {
        // the list has laid out what changed
        assertTrue(Groups.waitFor(() -> !activity.chatRv.isLayoutRequested() && activity.chatAdapter.getViewByPosition(position, id) != null));
        View view = activity.chatAdapter.getViewByPosition(position, id);
        // Idling afterwards lets the menu show before the latest popup window is read.
        view.performLongClick();
        Groups.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The failed mark of my text {@code content}, once the list has laid it out (else null). */
    private static View failMark(GroupChatActivity activity, String content) {
        // Returns the first message with this content, and null while a layout is pending, so
        // markShows keeps polling until the view is current.
        for (int i = 0; i < activity.chatAdapter.getData().size(); i++)
            if (content.equals(activity.chatAdapter.getData().get(i).getContent()) && !activity.chatRv.isLayoutRequested())
                return activity.chatAdapter.getViewByPosition(i, R.id.chat_item_msg_send_fail_view);
        return null;
    }

    private static boolean markShows(GroupChatActivity activity, String content, int visibility) {
        // The visibility of the resend view inside the failed mark tells whether the text is
        // marked as failed.
        return Groups.waitFor(() -> failMark(activity, content) != null
                && failMark(activity, content).findViewById(R.id.resend).getVisibility() == visibility);
    }

    private static boolean infoLoaded(GroupChatActivity activity) {
        // The title gains the member count, "(2)" for me and the peer, once the group's info has
        // arrived from the server.
        return Groups.waitFor(() -> activity.tv_username.getText().toString().endsWith("(2)"));
    }

    private static void send(GroupChatActivity activity, String text) {
        // Appends rather than replaces, so a mention already in the box stays in front of the
        // text.
        activity.chatInputEt.append(text);
        // Lets the text change be processed before the send button is tapped.
        Groups.idle();
        Groups.click(activity.findViewById(R.id.tv_send));
    }

    @Test
    public void openingTheGroupLoadsItsInfo() {
        Groups.conversation(room);
        GroupChatActivity activity = Groups.open(GroupChatActivity.class, null);
        assertTrue(Groups.waitFor(() -> activity.tv_username.getText().toString().equals("周末爬山(2)")));
    }

    @Test
    public void historyIsReadFromTheDeviceAndMarkedRead() throws Exception {
        GroupChatActivity activity = openWithPeerTexts("早上好", "八点集合");
        // The newest text is shown first.
        assertEquals(2, activity.chatAdapter.getData().size());
        assertEquals("八点集合", activity.chatAdapter.getData().get(0).getContent());
        // The backend keeps messages in the order they were sent, so index 1 is the newer of the
        // two.
        long newest = backend.rooms().messages(room.id).get(1).getMsgId();
        // The read mark reaches the server asynchronously, so it is polled.
        assertTrue(Groups.waitFor(() -> backend.rooms().room(room.id).members.get(me.userid).latestReadMsgId == newest));
    }

    @Test
    public void aTextGoesToTheOtherMembersAndAnEmptyOneNowhere() throws Exception {
        List<JSONObject> got = new ArrayList<>();
        Socket socket = Groups.peer(backend, peer, "roomAcceptLineMsg", got);
        try {
            GroupChatActivity activity = open();
            // An empty box is rejected with a toast before anything is sent.
            Groups.click(activity.findViewById(R.id.tv_send));
            assertEquals(activity.getString(R.string.str_content_not_empty), ShadowToast.getTextOfLatestToast());

            activity.chatInputEt.setText("带好水");
            Groups.idle();
            Groups.click(activity.findViewById(R.id.tv_send));
            assertTrue(Groups.waitFor(() -> got.size() == 1));
            JSONObject sent = got.get(0).getJSONObject("data");
            assertEquals("带好水", sent.getString("content"));
            assertEquals(0, sent.getInt("type"));
            assertEquals(me.userid, sent.getJSONObject("from_user").getLong("id"));
            // my copy takes the server's id from the ack
            long id = backend.rooms().messages(room.id).get(0).getMsgId();
            assertTrue(Groups.waitFor(() -> activity.chatAdapter.getData().get(0).getMsgId() == id));
            // The box is cleared once the text has gone out.
            assertEquals("", activity.chatInputEt.getText().toString());
        } finally {
            socket.disconnect();
        }
    }

    @Test
    public void olderHistoryAfterASendRepeatsNoMessage() throws Exception {
        // 21 texts is one more than the 20 that the first page shows.
        String[] texts = new String[21];
        for (int i = 0; i < texts.length; i++)
            texts[i] = "第" + (i + 1) + "条";
        GroupChatActivity activity = openWithPeerTexts(texts);
        // The first page holds the 20 newest texts, which leaves the first text unloaded.
        assertEquals(20, activity.chatAdapter.getData().size());
        send(activity, "我到了");
        // My sent text is added to the list, making 20 + 1 = 21.
        assertEquals(21, activity.chatAdapter.getData().size());
        // scrolling up to the list's end loads the older page
        activity.chatAdapter.getLoadMoreModule().loadMoreToLoading();
        assertTrue(Groups.waitFor(() -> activity.chatAdapter.getData().size() > 21));
        // The older page must add only the one text not yet shown, so 21 + 1 = 22, with the first
        // text at the far end (index 21) and no message repeated.
        assertEquals(22, activity.chatAdapter.getData().size());
        assertEquals("第1条", activity.chatAdapter.getData().get(21).getContent());
    }

    @Test
    public void aMentionAndAQuotedReplyCarryWhomTheyAnswer() throws Exception {
        GroupChatActivity activity = openWithPeerTexts("谁带帐篷？");
        long asked = backend.rooms().messages(room.id).get(0).getMsgId();
        List<JSONObject> got = new ArrayList<>();
        Socket socket = Groups.peer(backend, peer, "roomAcceptLineMsg", got);
        try {
            // long-pressing the peer's avatar mentions him
            longPress(activity, 0, R.id.chat_iv_left_head);
            // A mention puts the member's display name after "@", followed by a space.
            assertEquals("@用户0002 ", activity.chatInputEt.getText().toString());
            send(activity, "我带");
            assertTrue(Groups.waitFor(() -> got.size() == 1));
            JSONObject mention = got.get(0).getJSONObject("data");
            // A mention goes out as type 70, with the mentioned user's id in noticeUserIds as a
            // string.
            assertEquals(70, mention.getInt("type"));
            assertEquals(String.valueOf(peer.userid), mention.getJSONObject("bodies").getString("noticeUserIds"));

            // 回复 on the peer's message quotes it
            longPress(activity, 1, R.id.chat_item_content_text_target).getContentView().findViewById(R.id.text_reply).performClick();
            assertEquals("回复用户0002:谁带帐篷？", activity.chatInputEt.getHint().toString());
            // Empties the box so the reply does not also carry the earlier mention text.
            activity.chatInputEt.setText(null);
            send(activity, "还有睡袋");
            assertTrue(Groups.waitFor(() -> got.size() == 2));
            JSONObject quote = got.get(1).getJSONObject("data");
            // A quoted reply goes out as type 90, carrying the quoted message's id in gift_id.
            assertEquals(90, quote.getInt("type"));
            assertEquals(asked, quote.getJSONObject("bodies").getLong("gift_id"));
        } finally {
            socket.disconnect();
        }
    }

    @Test
    public void messageActionsSetTheNoticeCopyAndDelete() throws Exception {
        GroupChatActivity activity = openWithPeerTexts("集合点：南门", "别迟到");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        View v = activity.chatAdapter.getViewByPosition(1, R.id.chat_item_content_text_target);
        longPress(activity, 1, R.id.chat_item_content_text_target).getContentView().findViewById(R.id.tvNotice).performClick();
        assertTrue(Groups.waitFor(() -> backend.rooms().room(room.id).notice != null));
        assertEquals("集合点：南门", backend.rooms().room(room.id).notice.getNotice());

        // Position 0 is the newer text.
        longPress(activity, 0, R.id.chat_item_content_text_target).getContentView().findViewById(R.id.text_copy).performClick();
        assertEquals("别迟到", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        longPress(activity, 0, R.id.chat_item_content_text_target).getContentView().findViewById(R.id.text_delete).performClick();
        assertEquals(1, activity.chatAdapter.getData().size());
        // Deleting removes the message both from the list and from the device's store, so 2
        // becomes 1.
        assertEquals(1, Groups.stored(room.sessionId + me.userid));

        // After the delete, position 0 holds the remaining older text, which is what gets
        // forwarded.
        longPress(activity, 0, R.id.chat_item_content_text_target).getContentView().findViewById(R.id.text_forward).performClick();
        Intent forward = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageForwardActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals("集合点：南门", ((ChatMessage) forward.getSerializableExtra("chatMessage")).getContent());
    }

    @Test
    public void aMemberMayNotSetTheNotice() throws Exception {
        // the peer's group, where I am a plain member
        room = Groups.create(peer.token, "读书会", me.userid);
        // Uses the peer-owned room just assigned, since the helper reads the room field.
        GroupChatActivity activity = openWithPeerTexts("本周读《活着》");
        longPress(activity, 0, R.id.chat_item_content_text_target).getContentView().findViewById(R.id.tvNotice).performClick();
        // This refusal is waited for, unlike the copy toast, which is checked right after the tap.
        assertTrue(Groups.waitFor(() -> "只有群主或管理员可以操作".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(backend.rooms().room(room.id).notice);
    }

    @Test
    public void theInputBarButtonsOpenTheirPanels() {
        GroupChatActivity activity = open();
        Groups.click(activity.findViewById(R.id.btn_emoji));
        assertEquals(View.VISIBLE, activity.emojiRl.getVisibility());
        Groups.click(activity.findViewById(R.id.btn_more));
        // Opening the more panel hides the emoji panel.
        assertEquals(View.GONE, activity.emojiRl.getVisibility());
        assertEquals(View.VISIBLE, activity.moreRv.getVisibility());

        // 相册 opens the picture picker for one photo
        activity.moreRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 红包 opens its screen for this group
        activity.moreRv.scrollToPosition(4);
        Groups.idle();
        activity.moreRv.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent packet = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendGroupRedPacketActivity.class.getName(), packet.getComponent().getClassName());
        // The room id is passed as a long extra.
        assertEquals(room.id, packet.getLongExtra("roomId", 0));
    }

    @Test
    public void theOwnerClearsTheHistoryForEveryone() throws Exception {
        GroupChatActivity activity = openWithPeerTexts("第一条");
        assertTrue(infoLoaded(activity));
        List<JSONObject> cleared = new ArrayList<>();
        // The peer listens for the clear event instead of chat messages.
        Socket socket = Groups.peer(backend, peer, "clearAllMsg", cleared);
        try {
            send(activity, "第二条");
            // A status of 0 and two messages on the server mean my text is stored, so the clear
            // below has to remove both messages.
            assertTrue(Groups.waitFor(() -> activity.chatAdapter.getData().get(0).getMsgStatus() == 0
                    && backend.rooms().messages(room.id).size() == 2));
            Groups.click(activity.findViewById(R.id.btn_block));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
            assertTrue(Groups.waitFor(() -> cleared.size() == 1));
            assertTrue(backend.rooms().messages(room.id).isEmpty());
            assertTrue(Groups.waitFor(() -> activity.chatAdapter.getData().isEmpty()));
            // The history is gone in all three places: the server, my list and my device's store.
            assertEquals(0, Groups.stored(room.sessionId + me.userid));
        } finally {
            socket.disconnect();
        }
    }

    @Test
    public void aMemberCannotClearTheHistory() throws Exception {
        room = Groups.create(peer.token, "读书会", me.userid);
        GroupChatActivity activity = openWithPeerTexts("本周读《活着》");
        assertTrue(infoLoaded(activity));
        Groups.click(activity.findViewById(R.id.btn_block));
        // a member gets the dialog that only closes
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        Groups.idle();
        // The dialog has closed, but the message count below shows that nothing was removed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, backend.rooms().messages(room.id).size());
        assertEquals(1, activity.chatAdapter.getData().size());
    }

    /** The device's media store, where the system has just saved a screenshot. */
    public static class Screenshots extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // DATE_ADDED is the current time in seconds, so the one row reads as a screenshot just
            // taken.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED});
            cursor.addRow(new Object[]{"/storage/emulated/0/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis() / 1000});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * No writes are needed, so the insert, delete and update methods do nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aScreenshotIsToldToTheGroup() throws Exception {
        List<JSONObject> got = new ArrayList<>();
        Socket socket = Groups.peer(backend, peer, "roomAcceptLineMsg", got);
        try {
            open();
            // Registered under the media store's authority, so the screen's queries reach this
            // provider.
            Robolectric.buildContentProvider(Screenshots.class).create(MediaStore.AUTHORITY);
            // Signals a change to external images, which is what sets off the screen's screenshot
            // check.
            RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
            assertTrue(Groups.waitFor(() -> got.size() == 1));
            JSONObject tip = got.get(0).getJSONObject("data");
            // The screenshot notice goes out as type 110, with text naming me.
            assertEquals(110, tip.getInt("type"));
            assertEquals("用户0001进行了截屏", tip.getString("content"));
        } finally {
            socket.disconnect();
        }
    }

    @Test
    public void messagesMuteAllAndAClearFromTheOwnerArriveAndATextRefusedIsResent() throws Exception {
        // The peer owns this room, so the peer can mute it and clear it.
        room = Groups.create(peer.token, "读书会", me.userid);
        GroupChatActivity activity = open();
        assertTrue(infoLoaded(activity));
        // The peer socket adds to this list on its own thread while the test streams over it, and
        // a copy-on-write list allows that without a ConcurrentModificationException.
        List<JSONObject> got = new CopyOnWriteArrayList<>();
        Socket socket = Groups.peer(backend, peer, "roomAcceptLineMsg", got);
        try {
            socket.emit("roomChat", Groups.message(room, peer, 0, "大家好"));
            assertTrue(Groups.waitFor(() -> activity.chatAdapter.getData().size() == 1));
            assertEquals("大家好", activity.chatAdapter.getData().get(0).getContent());

            // the owner turns on mute-all: the room is told, my input bar goes, and what I send is refused
            assertEquals("设置成功", Groups.manage(peer.token, room, "silence", 1));
            assertTrue(Groups.waitFor(() -> activity.bottomBar.getVisibility() == View.INVISIBLE));
            assertEquals(View.VISIBLE, activity.tvSilent.getVisibility());
            send(activity, "我也说一句");
            // A status of 1 marks my text as refused.
            assertTrue(Groups.waitFor(() -> activity.chatAdapter.getData().get(0).getMsgStatus() == 1));
            // The refused text is still recorded on the server, beside the peer's text.
            assertEquals(2, backend.rooms().messages(room.id).size());
            assertTrue(markShows(activity, "我也说一句", View.VISIBLE));

            // once the owner lifts it, a tap on the failed mark sends the text again
            assertEquals("设置成功", Groups.manage(peer.token, room, "silence", 0));
            assertTrue(Groups.waitFor(() -> activity.bottomBar.getVisibility() == View.VISIBLE));
            // Waits 850 ms, longer than the 800 ms window in which taps count as one, so the tap
            // on the failed mark is not merged with the earlier send.
            Thread.sleep(850);
            Groups.click(failMark(activity, "我也说一句"));
            // Searches every received payload rather than a fixed index, because the peer socket
            // may also have received other messages.
            assertTrue(Groups.waitFor(() -> got.stream().anyMatch(m -> "我也说一句".equals(m.optJSONObject("data").optString("content")))));
            assertTrue(markShows(activity, "我也说一句", View.GONE));

            // the owner clears the history for everyone
            Map<String, Object> clear = new HashMap<>();
            clear.put("otherId", room.id);
            clear.put("type", 0);
            // Sent through the API with the peer's token; my screen empties only through the
            // server's push.
            ApiManager.getInstance().getService().clearOtherMsg(peer.token, clear).blockingFirst();
            assertTrue(Groups.waitFor(() -> activity.chatAdapter.getData().isEmpty()));
        } finally {
            socket.disconnect();
        }
    }

    @Test
    public void aMembersAvatarOpensHisHomeUnlessTheOwnerHidesTheList() throws Exception {
        GroupChatActivity activity = openWithPeerTexts("你好");
        assertTrue(infoLoaded(activity));
        activity.chatAdapter.getViewByPosition(0, R.id.chat_iv_left_head).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        // The member's id is passed as a long extra.
        assertEquals(peer.userid, home.getLongExtra("userId", 0));

        Groups.click(activity.iv_more);
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupChatSetupActivity.class.getName(), setup.getComponent().getClassName());
        // Here the room id is passed as a string, unlike the long extra that the red packet screen
        // gets.
        assertEquals(String.valueOf(room.id), setup.getStringExtra("roomId"));

        assertEquals("设置成功", Groups.manage(me.token, room, "show", 0));
        // A second screen is opened so that it reads the new setting when its info loads.
        GroupChatActivity again = open();
        assertTrue(Groups.waitFor(() -> again.tv_username.getText().toString().endsWith("(2)")));
        // taps closer than 800 ms count as one
        Thread.sleep(900);
        again.chatAdapter.getViewByPosition(0, R.id.chat_iv_left_head).performClick();
        assertNull(shadowOf(again).getNextStartedActivity());
        // The tip dialog's text view is the first child of its content.
        TextView tip = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("✕ " + activity.getString(R.string.is_group_open), tip.getText().toString());
    }

    @Test
    public void theBuiltInStickersAreSentOnlyNotManaged() {
        GroupChatActivity activity = open();
        Groups.click(activity.findViewById(R.id.btn_emoji));
        Groups.click(activity.findViewById(R.id.btn_sticker));
        // my collected stickers head the panel (their list is the 1:1 chat's emoji path); the built-in ones follow
        assertTrue(Groups.waitFor(() -> activity.emojiRv.findViewHolderForAdapterPosition(1) != null));
        activity.emojiRv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // A long press on a built-in sticker only shows this toast.
        assertEquals("系统表情只能发送", ShadowToast.getTextOfLatestToast());
        // the list of my stickers (none) arrives while the screen is open, not in the next test
        Groups.settle();
    }
}
