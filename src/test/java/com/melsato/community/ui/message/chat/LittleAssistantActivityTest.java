/*
 * Drives the helper chat end to end against the test backend. open() signs in through
 * MainActivity, taps the 小助手 row and builds LittleAssistantActivity from the Intent that tap
 * started; item() and newest() read the chat list the tests assert on. Backend state is read
 * through withHelper() and lastRead(), both under the backend's lock. Each test leaves a
 * MainActivity controller in home, which close() tears down, so every test must call open().
 */
package com.melsato.community.ui.message.chat;

import static com.melsato.community.ui.message.MessageFragmentTest.await;
import static com.melsato.community.ui.message.MessageFragmentTest.home;
import static com.melsato.community.ui.message.MessageFragmentTest.row;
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
import com.melsato.community.ui.main.MainActivity;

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

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.socket.client.Socket;

/** J140: the helper (小助手) chat, opened from its row on the 消息 tab, and the switch to human support. */
@RunWith(RobolectricTestRunner.class)
public class LittleAssistantActivityTest {
    /**
     * Shared by all tests: it is assigned once in startBackend and read under
     * synchronized(backend) by the helpers below.
     */
    private static BackendServer backend;
    private ActivityController<MainActivity> home;
    private ActivityController<LittleAssistantActivity> controller;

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
        // Runs pending main-looper tasks before the screens are destroyed; disconnect() then drops
        // the SocketManager singleton's connection, which would otherwise outlive this test.
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null)
            controller.pause().stop().destroy();
        home.pause().stop().destroy();
        SocketManager.getInstance().disconnect();
    }

    /** The helper's chat as its row on the 消息 tab opens it. */
    private LittleAssistantActivity open(Token me) throws Exception {
        home = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.getInstance(), MainActivity.class));
        MainActivity main = home(home, me);
        // The row appears only after the conversation list loads, so the test waits for it before
        // clicking its cl_content view.
        await(() -> row(main, "小助手") != null);
        row(main, "小助手").findViewById(R.id.cl_content).performClick();
        // The helper screen is built from the Intent the row's click recorded on MainActivity's
        // shadow; setup() runs it to resumed, and idle() runs what it posted.
        controller = Robolectric.buildActivity(LittleAssistantActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static View item(LittleAssistantActivity activity, int position) {
        RecyclerView list = activity.rv_chat;
        // Robolectric gives the list no real window, so it is measured and laid out by hand at
        // 1080 by 4000 px; without this pass no view holder is bound and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ChatMessage newest(LittleAssistantActivity activity) {
        // Adapter position 0 is read as the newest message; the waits below poll it for the type
        // of the latest reply.
        return activity.chatAdapter.getData().get(0);
    }

    private static List<ChatMessage> withHelper(Token me) {
        // Holds the backend's monitor while reading, so the read does not interleave with code
        // synchronizing on the same object; the conversation read is the one kept between the user
        // and peer id -3, the id lastRead is also given below.
        synchronized (backend) {
            return backend.chats().messagesBetween(me.userid, -3);
        }
    }

    @Test
    public void theHelperAnswersAQuestionTappedOrTypedAndListsItsQuestionsOtherwise() throws Exception {
        Token me = TestBackend.signIn(AppContext.getInstance(), "13711000101");
        LittleAssistantActivity activity = open(me);
        // its greeting: the questions, one line each
        assertEquals(1005, newest(activity).getType());
        RecyclerView lines = item(activity, 0).findViewById(R.id.rv_lines_msg);
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 1080, 2000);
        TextView question = lines.getChildAt(1).findViewById(R.id.txt_desc);
        assertEquals("如何提现？", question.getText().toString());

        // Tapping the question sends it: the backend stores it at index 1, and the reply that
        // follows is type 1006 with the withdrawal steps as its text.
        question.performClick();
        await(() -> newest(activity).getType() == 1006);
        assertEquals("打开「我的」-「钱包」，点「提现」，选好银行卡并输入支付密码。",
                ((TextView) item(activity, 0).findViewById(R.id.tv_to_user_name)).getText().toString());
        assertEquals("如何提现？", withHelper(me).get(1).getContent());

        activity.et_chat.setText("你是谁");
        activity.tv_send.performClick();
        // Worked count: indices 1 and 2 hold the tapped question and its answer, the typed 你是谁
        // (who are you) lands at 3 and the helper's reply at 4, giving 5; that reply is type 1005,
        // the same type as the greeting.
        await(() -> withHelper(me).size() == 5 && newest(activity).getType() == 1005);
        assertEquals("你是谁", withHelper(me).get(3).getContent());
        assertEquals("", activity.et_chat.getText().toString());

        // Whitespace-only input is refused on the client with the toast 内容为空 (content is empty),
        // and the backend count stays at 5.
        activity.et_chat.setText("  ");
        activity.tv_send.performClick();
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        assertEquals(5, withHelper(me).size());
    }

    private static long lastRead(Token me, long peerId) {
        synchronized (backend) {
            return backend.chats().lastRead(me.userid, peerId);
        }
    }

    @Test
    public void aFriendsMessageArrivingWhileTheHelperIsOpenStaysUnread() throws Exception {
        Token me = TestBackend.signIn(AppContext.getInstance(), "13711000103");
        Token friend = TestBackend.login("13711000104");
        LittleAssistantActivity activity = open(me);
        // A raw socket signed in as the friend plays the other side; its sessionId below uses + ""
        // + so the two long ids are joined as text rather than added, e.g. ids 7 and 12 give
        // "712".
        Socket socket = Groups.peer(backend, friend, "acceptLineMsg", new ArrayList<>());
        try {
            // as the friend's ChatActivity sends it
            socket.emit("sendMsg", new JSONObject().put("type", 0).put("content", "在吗")
                    .put("bodies", new JSONObject().put("content", "在吗"))
                    .put("from_user", new JSONObject().put("id", friend.userid))
                    .put("to_user", new JSONObject().put("id", me.userid))
                    .put("sessionId", me.userid + "" + friend.userid)
                    .put("createTime", System.currentTimeMillis()));
            // Waiting for the row in the local ChatMessageDao shows that the app received and
            // stored the friend's message before the helper is used.
            await(() -> AppContext.getInstance().getDao().getChatMessageDao().queryBuilder()
                    .where(com.melsato.community.dao.ChatMessageDao.Properties.Content.eq("在吗")).count() == 1);
        } finally {
            // Closed in finally, so a failed wait does not leave the friend's socket connected.
            socket.disconnect();
        }
        // the helper's answer, which arrives after the friend's message, is read here
        activity.et_chat.setText("你是谁");
        activity.tv_send.performClick();
        // The helper's latest message must be marked read, while the friend's conversation, which
        // got a message earlier, still reads 0.
        await(() -> newest(activity).getType() == 1005 && lastRead(me, -3) == newest(activity).getMsgId());
        assertEquals(0, lastRead(me, friend.userid));
    }

    @Test
    public void humanSupportOpensAChatWithTheSupportAccount() throws Exception {
        Token me = TestBackend.signIn(AppContext.getInstance(), "13711000102");
        LittleAssistantActivity activity = open(me);
        // The human-support button sits on the greeting item at position 0.
        item(activity, 0).findViewById(R.id.tv_human_service).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The session id joins 263 and the user's id as text, e.g. user 42 gives "26342"; the
        // backend check below confirms that account 263 is named 人工客服 (human support).
        assertEquals("263" + me.userid, chat.getStringExtra("session_Id"));
        assertEquals(263, chat.getLongExtra("talker_id", 0));
        assertEquals("人工客服", chat.getStringExtra("talker_nickname"));
        assertTrue(activity.isFinishing());
        synchronized (backend) {
            assertEquals("人工客服", backend.accounts().account(263).username);
        }
    }
}
