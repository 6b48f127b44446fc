package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.GroupInfoBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.socket.client.Socket;

@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {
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
        me = TestBackend.signIn(AppContext.getInstance(), "13713000001");
        peer = TestBackend.login("13713000002");
        room = Groups.create(me.token, "周末爬山", peer.userid);
        Groups.connect(backend);
    }

    private static long stored(String sessionId) {
        return AppContext.getInstance().getDao().getChatMessageDao().queryBuilder()
                .where(ChatMessageDao.Properties.SessionId.eq(sessionId)).count();
    }

    private GroupChatActivity open() {
        Groups.conversation(room);
        return Groups.open(GroupChatActivity.class, null);
    }

    /** The peer's texts, stored on my device as my socket receives them; then the group opened. */
    private GroupChatActivity openWithPeerTexts(String... texts) throws Exception {
        Socket socket = Groups.peer(backend, peer, "roomAcceptLineMsg", new ArrayList<>());
        try {
            for (int i = 0; i < texts.length; i++) {
                socket.emit("roomChat", Groups.message(room, peer, 0, texts[i]));
                int count = i + 1;
                assertTrue(Groups.waitFor(() -> stored(room.sessionId + me.userid) == count));
            }
        } finally {
            socket.disconnect();
        }
        return open();
    }

    /** Long-presses view {@code id} of the message at {@code position} and returns the menu it opens, if any. */
    private static PopupWindow longPress(GroupChatActivity activity, int position, int id) {
        Groups.idle();
        View view = activity.chatAdapter.getViewByPosition(position, id);
        assertNotNull(view);
        view.performLongClick();
        Groups.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void send(GroupChatActivity activity, String text) {
        activity.chatInputEt.append(text);
        Groups.idle();
        activity.findViewById(R.id.tv_send).performClick();
        Groups.idle();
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
        assertEquals(2, activity.chatAdapter.getData().size());
        assertEquals("八点集合", activity.chatAdapter.getData().get(0).getContent());
        long newest = backend.rooms().messages(room.id).get(1).getMsgId();
        assertTrue(Groups.waitFor(() -> backend.rooms().room(room.id).members.get(me.userid).latestReadMsgId == newest));
    }

    @Test
    public void aTextGoesToTheOtherMembersAndAnEmptyOneNowhere() throws Exception {
        List<JSONObject> got = new ArrayList<>();
        Socket socket = Groups.peer(backend, peer, "roomAcceptLineMsg", got);
        try {
            GroupChatActivity activity = open();
            activity.findViewById(R.id.tv_send).performClick();
            assertEquals(activity.getString(R.string.str_content_not_empty), ShadowToast.getTextOfLatestToast());

            activity.chatInputEt.setText("带好水");
            Groups.idle();
            activity.findViewById(R.id.tv_send).performClick();
            assertTrue(Groups.waitFor(() -> got.size() == 1));
            JSONObject sent = got.get(0).getJSONObject("data");
            assertEquals("带好水", sent.getString("content"));
            assertEquals(0, sent.getInt("type"));
            assertEquals(me.userid, sent.getJSONObject("from_user").getLong("id"));
            // my copy takes the server's id from the ack
            long id = backend.rooms().messages(room.id).get(0).getMsgId();
            assertTrue(Groups.waitFor(() -> activity.chatAdapter.getData().get(0).getMsgId() == id));
            assertEquals("", activity.chatInputEt.getText().toString());
        } finally {
            socket.disconnect();
        }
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
            assertEquals("@用户0002 ", activity.chatInputEt.getText().toString());
            send(activity, "我带");
            assertTrue(Groups.waitFor(() -> got.size() == 1));
            JSONObject mention = got.get(0).getJSONObject("data");
            assertEquals(70, mention.getInt("type"));
            assertEquals(String.valueOf(peer.userid), mention.getJSONObject("bodies").getString("noticeUserIds"));

            // 回复 on the peer's message quotes it
            longPress(activity, 1, R.id.chat_item_content_text_target).getContentView().findViewById(R.id.tvAt).performClick();
            assertEquals("回复用户0002:谁带帐篷？", activity.chatInputEt.getHint().toString());
            activity.chatInputEt.setText(null);
            send(activity, "还有睡袋");
            assertTrue(Groups.waitFor(() -> got.size() == 2));
            JSONObject quote = got.get(1).getJSONObject("data");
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

        longPress(activity, 0, R.id.chat_item_content_text_target).getContentView().findViewById(R.id.tvCopy).performClick();
        assertEquals("别迟到", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        longPress(activity, 0, R.id.chat_item_content_text_target).getContentView().findViewById(R.id.tvDelete).performClick();
        assertEquals(1, activity.chatAdapter.getData().size());
        assertEquals(1, stored(room.sessionId + me.userid));

        longPress(activity, 0, R.id.chat_item_content_text_target).getContentView().findViewById(R.id.tvForward).performClick();
        Intent forward = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageForwardActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals("集合点：南门", ((ChatMessage) forward.getSerializableExtra("chatMessage")).getContent());
    }

    @Test
    public void aMemberMayNotSetTheNotice() throws Exception {
        // the peer's group, where I am a plain member
        room = Groups.create(peer.token, "读书会", me.userid);
        GroupChatActivity activity = openWithPeerTexts("本周读《活着》");
        longPress(activity, 0, R.id.chat_item_content_text_target).getContentView().findViewById(R.id.tvNotice).performClick();
        assertTrue(Groups.waitFor(() -> "只有群主或管理员可以操作".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(backend.rooms().room(room.id).notice);
    }
}
