/*
 * Drives MainActivity's message tab against a local test backend and checks the conversation list,
 * the tab's unread badge and the create-chat popup. Each test signs a user in, puts messages,
 * follows or rooms on the server first, then opens the home through home(), which waits for the
 * user's chat socket and switches to tab 3. Network replies arrive on other threads, so checks go
 * through await(), which polls while advancing the Robolectric main looper. The static helpers
 * home, await, row and text are shared with other test classes, so their signatures are relied on
 * elsewhere. close() tears the activity, the peer socket and the app's socket down after each
 * test.
 */
package com.melsato.community.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.main.MainActivity;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.ui.main.ScanActivity;
import com.melsato.community.api.ApiManager;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.bean.ConversationCofing;
import com.melsato.community.ui.message.chat.ChatActivity;
import com.melsato.community.ui.message.chat.GroupChatActivity;
import com.melsato.community.ui.view.NineGridImageView;
import com.melsato.community.ui.message.chat.MailListActivity;
import com.melsato.community.ui.message.chat.MyGroupActivity;
import com.melsato.community.ui.view.BottomBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Rooms;
import io.socket.client.IO;
import io.socket.client.Socket;

/** J107 and the tab badge (J14): the conversations of a signed-in user, on MainActivity's 消息 tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /**
     * Started once for the class and read directly, under its own monitor, to count stored
     * messages and find rooms.
     */
    private static BackendServer backend;
    private Context app;
    /**
     * Set only when a test opens the home through the private home(Token), and left null otherwise
     * so close() skips it.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Created lazily by peerSends on the first message and reused for the rest of the test, so a
     * second message does not open a second connection.
     */
    private Socket peerSocket;

    /**
     * The backend is started once per class; pointApp then runs before every test so the app's
     * server settings point at it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        app = AppContext.getInstance();
        TestBackend.pointApp(app);
    }

    @After
    public void close() {
        // Runs pending main-looper work first, so callbacks queued by the test's last step finish
        // before the activity is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null)
            controller.pause().stop().destroy();
        if (peerSocket != null)
            peerSocket.close();
        SocketManager.getInstance().disconnect();
    }

    /**
     * Polls for up to 15 s of real time, sleeping 20 ms and advancing the main looper by 50 ms of
     * virtual time each round; the final assert fails the test if the condition still does not
     * hold.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The home of the signed-in user {@code me}, its chat socket connected, on the 消息 tab. */
    public static MainActivity home(ActivityController<MainActivity> controller, Token me) throws Exception {
        // setup() takes MainActivity through create, start and resume; the wait then lasts until
        // the backend reports me online, meaning the app's socket has logged in.
        MainActivity activity = controller.setup().get();
        BackendServer server = TestBackend.start();
        await(() -> server.online(me.userid));
        ((BottomBar) activity.findViewById(R.id.bottomBar)).getItem(3).performClick();
        return activity;
    }

    private MainActivity home(Token me) throws Exception {
        // Stores the controller so close() can pause, stop and destroy this activity after the
        // test.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class));
        return home(controller, me);
    }

    public static int badge(MainActivity activity) {
        // Tab index 3 is the same tab that home() clicks to reach the message list.
        return ((BottomBar) activity.findViewById(R.id.bottomBar)).getItem(3).getUnreadCount();
    }

    /** The conversation row titled {@code title}, laid out; null when the list has none. */
    public static View row(MainActivity activity, String title) {
        // The list is measured and laid out by hand at 1080 by 4000 pixels because Robolectric
        // does not draw it, and a RecyclerView creates child rows only during layout; a row below
        // that height would not be found.
        RecyclerView list = activity.findViewById(R.id.line_actions);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (title.equals(text(list.getChildAt(i), R.id.tv_name)))
                return list.getChildAt(i);
        return null;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Another user on a socket of its own, sending {@code text} to {@code me} as ChatActivity sends it. */
    private void peerSends(Token peer, Token me, String text) throws Exception {
        // The socket uses forceNew, which in the socket.io client gives it a connection of its own
        // rather than sharing one with the app's SocketManager; the wait holds until the server
        // has registered the peer as online.
        if (peerSocket == null) {
            IO.Options options = new IO.Options();
            options.forceNew = true;
            options.query = "&token=" + peer.token + "&lang=";
            peerSocket = IO.socket(ServerConfig.getInstance().getIoUrl(), options);
            peerSocket.connect();
            await(() -> peerSocket.connected() && backend.online(peer.userid));
        }
        // The message count is taken before emitting so the wait below knows the server has stored
        // this exact message before the test goes on.
        int before = between(me, peer);
        peerSocket.emit("sendMsg", new JSONObject()
                .put("type", 0).put("content", text).put("bodies", new JSONObject().put("content", text))
                .put("from_user", new JSONObject().put("id", peer.userid))
                .put("to_user", new JSONObject().put("id", me.userid))
                .put("sessionId", me.userid + "" + peer.userid)
                .put("createTime", System.currentTimeMillis()));
        await(() -> between(me, peer) == before + 1);
    }

    private static int between(Token a, Token b) {
        // Holds the backend's monitor while reading its chat store, as the other direct reads of
        // backend state in this class do.
        synchronized (backend) {
            return backend.chats().messagesBetween(a.userid, b.userid).size();
        }
    }

    @Test
    public void unreadMessagesFromTheServerAndTheSocketShowInTheListAndTheBadge() throws Exception {
        // signIn signs the app in as me, while login only obtains a token for the peer, who never
        // runs the app.
        Token me = TestBackend.signIn(app, "13711000001");
        Token peer = TestBackend.login("13711000002");
        // sent while the app is closed: sessionList brings them
        peerSends(peer, me, "你好");
        // These two messages are sent before the home opens, so they reach the app only through
        // the conversation list the server returns at startup.
        peerSends(peer, me, "在吗");
        MainActivity activity = home(me);
        await(() -> row(activity, "用户0002") != null && "2".equals(text(row(activity, "用户0002"), R.id.tv_unread_num)));
        assertEquals("在吗", text(row(activity, "用户0002"), R.id.tv_last_message));
        // the helper's greeting is the other unread message
        await(() -> row(activity, "小助手") != null);
        assertEquals(View.GONE, row(activity, "小助手").findViewById(R.id.btn_del).getVisibility());
        // Three unread in all: the peer's two messages plus the helper's greeting.
        await(() -> badge(activity) == 3);

        // sent while the app is open: acceptLineMsg adds it
        peerSends(peer, me, "第三条");
        await(() -> "3".equals(text(row(activity, "用户0002"), R.id.tv_unread_num)));
        assertEquals("第三条", text(row(activity, "用户0002"), R.id.tv_last_message));
        assertEquals(4, badge(activity));
    }

    /**
     * The badge starts at 2, the peer's one message plus the helper's greeting.
     */
    @Test
    public void openingAConversationReadsItAndDeletingOneRemovesItsRow() throws Exception {
        Token me = TestBackend.signIn(app, "13711000003");
        Token peer = TestBackend.login("13711000004");
        peerSends(peer, me, "你好");
        MainActivity activity = home(me);
        await(() -> row(activity, "用户0004") != null && badge(activity) == 2);

        row(activity, "用户0004").findViewById(R.id.cl_content).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        Conversation opened = (Conversation) chat.getSerializableExtra("conversation");
        // The opened conversation's id is peer id then my id, concatenated as text.
        assertEquals(peer.userid + "" + me.userid, opened.getId());
        assertEquals(peer.userid, opened.getTargetId());
        // back on the list
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(activity, "用户0004").findViewById(R.id.tv_unread_num).getVisibility());
        assertEquals(1, badge(activity));

        // The deleted row had no unread messages left, so the badge stays at 1.
        row(activity, "用户0004").findViewById(R.id.btn_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(row(activity, "用户0004"));
        assertEquals(1, badge(activity));

        // pulling the list reloads it and lets go
        SmartRefreshLayout layout = activity.findViewById(R.id.layout_container);
        // autoRefresh must start a refresh, and by the next line it has already ended; the deleted
        // conversation stays gone while the helper's row comes back.
        assertTrue(layout.autoRefresh());
        assertFalse(layout.isRefreshing());
        assertNull(row(activity, "用户0004"));
        assertTrue(row(activity, "小助手") != null);
    }

    /** {@code a} follows {@code b} (set_user_follow, as a user home's follow button sends it). */
    public static void follow(Token a, Token b) {
        // The request is built with the caller's token and the followed user's id, signed, and
        // sent through the upload service; blockingFirst waits for the reply, and code 1 is taken
        // as success.
        RequestBuilder follow = new RequestBuilder();
        follow.setFunc("set_user_follow");
        follow.put("token", a.token);
        follow.put("followid", b.userid);
        assertEquals(1, UploadManager.getInstance().getService().get(follow.sign()).blockingFirst().getCode());
    }

    /** {@code a} and {@code b} follow each other: friends. */
    public static void befriend(Token a, Token b) {
        // Following is one way, so two calls are needed before each user counts the other as a
        // friend.
        follow(a, b);
        follow(b, a);
    }

    /** The create-chat popup as the + button opens it, once the friends have arrived. */
    private static Dialog createChat(MainActivity activity) throws InterruptedException {
        // The popup shows only after the friend list loads over the network, so the wait holds
        // until the latest Robolectric dialog is showing.
        activity.findViewById(R.id.iv_add).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static RecyclerView friends(Dialog popup) {
        // Measured and laid out at 1080 by 2000 pixels, for the same reason as row(), so the
        // friend rows exist as children.
        RecyclerView list = popup.findViewById(R.id.id_create_conversation_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void onePickedFriendOpensTheChatWithThem() throws Exception {
        // Befriending one user leaves exactly one row in the popup's friend list.
        Token me = TestBackend.signIn(app, "13711000005");
        Token friend = TestBackend.login("13711000006");
        befriend(me, friend);
        MainActivity activity = home(me);
        Dialog popup = createChat(activity);
        RecyclerView list = friends(popup);
        assertEquals(1, list.getChildCount());
        assertEquals("用户0006", text(list.getChildAt(0), R.id.tv_name));
        TextView send = popup.findViewById(R.id.id_create_chat_send_button);
        // nothing picked: nothing starts
        send.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        list.getChildAt(0).performClick();
        // With one friend picked the button reads as a one-to-one chat, and pressing it opens
        // ChatActivity and closes the popup.
        assertEquals("发起聊天", send.getText().toString());
        send.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        Conversation conversation = (Conversation) chat.getSerializableExtra("conversation");
        assertEquals(friend.userid + "" + me.userid, conversation.getId());
        assertEquals("用户0006", conversation.getTargetName());
        assertFalse(popup.isShowing());
    }

    @Test
    public void twoPickedFriendsMakeAGroupAndOpenItsChat() throws Exception {
        // With two friends picked the button shows the count, and pressing it creates a room on
        // the server.
        Token me = TestBackend.signIn(app, "13711000008");
        Token first = TestBackend.login("13711000009");
        Token second = TestBackend.login("13711000010");
        befriend(me, first);
        befriend(me, second);
        MainActivity activity = home(me);
        Dialog popup = createChat(activity);
        RecyclerView list = friends(popup);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        TextView send = popup.findViewById(R.id.id_create_chat_send_button);
        assertEquals("发起群聊(2)", send.getText().toString());
        send.performClick();
        // Creating the room is a network round trip, so the started activity is first peeked at
        // without being consumed, then read.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(GroupChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Rooms.Room room;
        synchronized (backend) {
            // The first room of me is taken, since me belongs to no other room in this test.
            room = backend.rooms().roomsOf(me.userid).get(0);
        }
        assertEquals(3, room.members.size());
        assertEquals("用户0008,用户0009,用户0010", room.name);
        // Three members, me and both friends; the name joins the three nicknames in order, and the
        // opened conversation's id is the room's session id followed by my id.
        assertEquals(room.sessionId() + me.userid, ConversationCofing.pConversation.getId());
        assertEquals(room.id, ConversationCofing.pConversation.getTargetId());
    }

    @Test
    public void aGroupShowsWithItsUnreadMessagesAndItsMembersAvatars() throws Exception {
        Token me = TestBackend.signIn(app, "13711000011");
        Token owner = TestBackend.login("13711000012");
        Map<String, Object> group = new HashMap<>();
        // The members field is JSON text listing only me, with role 3; the owner is given
        // separately as the creator.
        group.put("members", "[{\"userId\":" + me.userid + ",\"role\":3}]");
        group.put("name", "跑步群");
        group.put("createUserId", owner.userid);
        group.put("createUserNickname", "用户0012");
        GroupInfoBean room = ApiManager.getInstance().getService().createGroup(owner.token, group)
                .compose(ResponseTransformer2.handleResult()).blockingFirst();
        synchronized (backend) {
            // Posts straight into the backend's room store under its monitor, as the owner, before
            // the app opens.
            backend.rooms().post(room.id, owner.userid, new ChatMessage(null, null, 0, "明早六点", 0, null), false);
        }
        // sessionList brings the room's unread message
        MainActivity activity = home(me);
        await(() -> row(activity, "跑步群") != null);
        assertEquals("1", text(row(activity, "跑步群"), R.id.tv_unread_num));
        // A room's last message is shown as the sender's nickname, a colon, then the text.
        assertEquals("用户0012:明早六点", text(row(activity, "跑步群"), R.id.tv_last_message));
        // a room without its own picture shows its members' avatars
        await(() -> ((NineGridImageView) row(activity, "跑步群").findViewById(R.id.iv_ngrid_layout)).getChildCount() == 2);
        assertEquals(View.VISIBLE, row(activity, "跑步群").findViewById(R.id.iv_ngrid_layout).getVisibility());

        // roomAcceptLineMsg adds what is said while the app is open
        synchronized (backend) {
            backend.rooms().post(room.id, owner.userid, new ChatMessage(null, null, 0, "带好水", 0, null), false);
        }
        await(() -> "2".equals(text(row(activity, "跑步群"), R.id.tv_unread_num)));
        assertEquals("用户0012:带好水", text(row(activity, "跑步群"), R.id.tv_last_message));
    }

    @Test
    public void thePopupLeadsToMyGroupsAndTheScannerAndTheListToTheContacts() throws Exception {
        // This user has no friends, so the popup opens with an empty list; only its side entries
        // are used.
        Token me = TestBackend.signIn(app, "13711000007");
        MainActivity activity = home(me);
        createChat(activity).findViewById(R.id.id_create_conversation_left_layout).performClick();
        // The left entry of the popup starts MyGroupActivity with a plain start.
        assertEquals(MyGroupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Main-looper work left by the first tap is run before the popup is opened a second time.
        shadowOf(Looper.getMainLooper()).idle();

        createChat(activity).findViewById(R.id.id_create_conversation_right_layout).performClick();
        // The scanner is started for a result, so it is read from the started-for-result record
        // rather than the plain started list.
        assertEquals(ScanActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        // The contacts button sits on the list screen itself, not in the popup.
        activity.findViewById(R.id.iv_discover).performClick();
        assertEquals(MailListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
