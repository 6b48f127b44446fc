/*
 * Tests the one-to-one chat screen under Robolectric while a second user talks through a raw
 * socket.io client, whose acceptLineMsg and clearAllMsg payloads land in lists the test reads.
 * Most tests seed messages through the peer socket or the backend API and wait until they reach
 * both the backend's chat store and the app's local DAO. They then open the chat with the same
 * extras the user home screen uses, lay out its RecyclerView by hand and drive clicks, long
 * presses, popup menus, pickers and raw touches. Polling goes through waitFor, which idles the
 * main looper between checks so posted work runs. signedIn and waitFor also serve the red-packet
 * test, and the nested classes stand in for the device's media store, microphone and network
 * check.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.api.ApiManager;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.entity.message.EmojiBean;
import com.melsato.community.http.response.Response2;
import com.melsato.community.ui.message.adapter.EmojiBeanAdapter;
import com.melsato.community.ui.message.redpacket.SendRedPacketActivity;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.session.SocketManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.Account;
import backend.BackendServer;
import io.socket.client.IO;
import io.socket.client.Socket;

/** The 1:1 chat screen against the replacement backend: the user of the app, and a peer on a raw socket. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Started once for the class; reads of its stores hold its monitor, as between and user do.
     */
    private static BackendServer backend;
    private ActivityController<ChatActivity> controller;
    private Socket peerSocket;
    /**
     * Copy-on-write lists, because the socket client's listeners add from its own thread while the
     * test thread iterates and indexes them.
     */
    private final List<JSONObject> peerReceived = new CopyOnWriteArrayList<>();
    private final List<JSONObject> peerCleared = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        // the device's media decoder: every sound and voice lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void close() {
        // lets ButterKnife take clicks again (it allows one per main-loop turn)
        shadowOf(Looper.getMainLooper()).idle();
        // Teardown order: the activity goes through its lifecycle, then the peer's socket is
        // closed, then the app's socket disconnects so nothing carries into the next test.
        if (controller != null)
            controller.pause().stop().destroy();
        if (peerSocket != null)
            peerSocket.close();
        SocketManager.getInstance().disconnect();
    }

    /**
     * Polls for up to 20000 ms, sleeping 20 ms between rounds. Each round idles the main looper
     * before checking, so even an already-true condition costs one idle. It answers false on
     * timeout rather than throwing, which is why callers wrap it in assertTrue.
     */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
        }
        return false;
    }

    /** The app signed in as {@code mobile}, its chat socket connected as the app connects it. */
    static Token signedIn(String mobile) throws Exception {
        // Signs in at the backend, then connects the app's socket through Groups.connect with the
        // backend TestBackend.start answers.
        Token me = TestBackend.signIn(AppContext.getInstance(), mobile);
        Groups.connect(TestBackend.start());
        return me;
    }

    /** {@code a} and {@code b} follow each other (set_user_follow, as a user home's follow button sends it): friends. */
    static void befriend(Token a, Token b) {
        // Runs once per direction: the first of each pair follows the second, so a then b and b
        // then a.
        for (Token[] pair : new Token[][] {{a, b}, {b, a}}) {
            RequestBuilder follow = new RequestBuilder();
            follow.setFunc("set_user_follow");
            follow.put("token", pair[0].token);
            follow.put("followid", pair[1].userid);
            // The request is signed and sent synchronously through UploadManager's service; code 1
            // is the only answer accepted.
            assertEquals(1, UploadManager.getInstance().getService().get(follow.sign()).blockingFirst().getCode());
        }
    }

    /** Another app user on a socket of its own, keeping every acceptLineMsg it receives. */
    private Socket connectPeer(Token peer) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives the peer a manager of its own, so its connection is not shared with a
        // cached one for the same host.
        options.forceNew = true;
        options.query = "&token=" + peer.token + "&lang=";
        peerSocket = IO.socket(ServerConfig.getInstance().getIoUrl(), options);
        // Listeners are registered before connect, so no event arriving right after the handshake
        // is missed.
        peerSocket.on("acceptLineMsg", args -> peerReceived.add((JSONObject) args[0]));
        peerSocket.on("clearAllMsg", args -> peerCleared.add((JSONObject) args[0]));
        peerSocket.connect();
        // Waits for the backend to list the peer as online too, not only for the client to
        // connect, so messages routed to it are not lost.
        assertTrue(waitFor(() -> peerSocket.connected() && backend.online(peer.userid)));
        return peerSocket;
    }

    /** The peer sends {@code text} to {@code me} as the app's ChatActivity sends it. */
    private void peerSends(Token peer, Token me, String text) throws Exception {
        // A plain text is type 0 whose bodies repeat the text under "content".
        peerSends(peer, me, 0, text, new JSONObject().put("content", text));
    }

    private void peerSends(Token peer, Token me, int type, String content, JSONObject bodies) throws Exception {
        // sessionId is built my id first: me 7 and peer 12 give "712", whereas the chat opened by
        // open uses "127".
        JSONObject message = new JSONObject()
                .put("type", type).put("content", content).put("bodies", bodies)
                .put("from_user", new JSONObject().put("id", peer.userid))
                .put("to_user", new JSONObject().put("id", me.userid))
                .put("sessionId", me.userid + "" + peer.userid)
                .put("createTime", System.currentTimeMillis());
        // Emitted without an acknowledgement; callers observe the outcome through the backend
        // store or the DAO.
        peerSocket.emit("sendMsg", message);
    }

    /** A picture the peer has uploaded (kept by the backend), sent to {@code me}; answers its URL once it has arrived. */
    private String peerSendsPicture(Token peer, Token me, String name) throws Exception {
        // The picture's bytes are those of the expression_1 drawable.
        byte[] png = readAll(AppContext.getInstance().getResources().openRawResource(R.drawable.expression_1));
        String url;
        synchronized (backend) {
            // The backend keeps the bytes under name and answers the URL they are served from.
            url = backend.storeFile(name, png);
        }
        // The count taken before sending lets the wait below recognise exactly one new message.
        int before = between(me.userid, peer.userid).size();
        // Type 1 with the same URL for the thumbnail and the full file, declared 60 by 60.
        peerSends(peer, me, 1, "", new JSONObject().put("thumbnailRemotePath", url).put("fileRemotePath", url)
                .put("imgWidth", 60).put("imgHeight", 60));
        assertTrue(waitFor(() -> between(me.userid, peer.userid).size() == before + 1));
        // With the list oldest first, the new message sits at index before.
        long msgId = between(me.userid, peer.userid).get(before).getMsgId();
        assertTrue(waitFor(() -> AppContext.getInstance().getDao().getChatMessageDao().load(msgId) != null));
        return url;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in chunks of up to 8192 bytes until read reports the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** The chat with {@code peer} as UserHomeActivity's message button opens it. */
    private ChatActivity open(Token me, Token peer) {
        Intent intent = new Intent(AppContext.getInstance(), ChatActivity.class)
                .putExtra("session_Id", peer.userid + "" + me.userid)
                .putExtra("talker_id", peer.userid)
                .putExtra("talker_img", "")
                .putExtra("talker_nickname", "peer");
        // setup drives the activity through create, start and resume and makes it visible; the
        // following idle lets its posted loading run.
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static List<ChatMessage> between(long a, long b) {
        synchronized (backend) {
            return backend.chats().messagesBetween(a, b);
        }
    }

    /**
     * Sets the text and taps send the way a user would, then idles so the send handler's posted
     * work runs.
     */
    private static void type(ChatActivity activity, String text) {
        activity.chatInputEt.setText(text);
        activity.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of list position {@code position} (0 = newest), laid out. */
    private static View row(ChatActivity activity, int position) {
        // Measured exactly at 1080 by 4000 and laid out by hand so holders exist;
        // findViewHolderForAdapterPosition would otherwise answer null.
        RecyclerView list = activity.chatRv;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void openingShowsStoredMessagesAndMarksThemRead() throws Exception {
        Token me = signedIn("13712000001");
        Token peer = TestBackend.login("13712000002");
        connectPeer(peer);
        peerSends(peer, me, "在吗");
        // the app's socket stores what arrives
        assertTrue(waitFor(() -> between(me.userid, peer.userid).size() == 1));
        // The backend's id for the message, which is what the app must report as read.
        long sent = between(me.userid, peer.userid).get(0).getMsgId();
        assertTrue(waitFor(() -> AppContext.getInstance().getDao().getChatMessageDao().load(sent) != null));

        ChatActivity activity = open(me, peer);
        // Only one message, so the list was filled from the DAO on opening.
        assertEquals(1, activity.chatAdapter.getData().size());
        assertEquals("在吗", ((TextView) row(activity, 0).findViewById(R.id.tv_chatcontent1)).getText().toString());
        // Opening the chat reports the last message read; the wait ends when the backend's
        // lastRead for me and the peer equals that id.
        assertTrue(waitFor(() -> {
            synchronized (backend) {
                return backend.chats().lastRead(me.userid, peer.userid) == sent;
            }
        }));
    }

    @Test
    public void aMessageOfAnotherChatIsNotMarkedRead() throws Exception {
        Token me = signedIn("13712000073");
        Token peer = TestBackend.login("13712000074");
        Token other = TestBackend.login("13712000075");
        ChatActivity activity = open(me, peer);
        connectPeer(other);
        peerSends(other, me, "在吗");
        // The message reaches the store for the other chat while this chat is open.
        assertTrue(waitFor(() -> between(me.userid, other.userid).size() == 1));
        long sent = between(me.userid, other.userid).get(0).getMsgId();
        assertTrue(waitFor(() -> AppContext.getInstance().getDao().getChatMessageDao().load(sent) != null));
        Groups.settle();
        // The open chat's list shows nothing from another user, and the backend records no read
        // for that chat (lastRead stays 0).
        assertTrue(activity.chatAdapter.getData().isEmpty());
        synchronized (backend) {
            assertEquals(0, backend.chats().lastRead(me.userid, other.userid));
        }
    }

    @Test
    public void aTextGoesToThePeerAndAnEmptyOneIsRefused() throws Exception {
        Token me = signedIn("13712000003");
        Token peer = TestBackend.login("13712000004");
        connectPeer(peer);
        ChatActivity activity = open(me, peer);

        // A whitespace-only text is refused without reaching the backend; nothing is awaited,
        // since no send should start.
        type(activity, "   ");
        assertTrue(between(me.userid, peer.userid).isEmpty());

        type(activity, "你好");
        assertTrue(waitFor(() -> peerReceived.size() == 1));
        // The socket payload wraps the message under "data"; seen from the peer's side, the
        // sessionId is my id alone.
        JSONObject received = peerReceived.get(0).getJSONObject("data");
        assertEquals("你好", received.getString("content"));
        assertEquals(String.valueOf(me.userid), received.getString("sessionId"));
        long msgId = received.getLong("msgId");
        ChatMessage shown = activity.chatAdapter.getData().get(0);
        // The item shown at once is later given the server's msgId in place, so the same object is
        // polled.
        assertTrue(waitFor(() -> shown.getMsgId() == msgId));
        // msgStatus 0 marks a message the server has answered; the failed case below sees 1.
        assertEquals(0, shown.msgStatus);
        assertEquals("", activity.chatInputEt.getText().toString());
    }

    @Test
    public void aPeersMessageShownBeforeMySendIsAnsweredStays() throws Exception {
        Token me = signedIn("13712000076");
        Token peer = TestBackend.login("13712000077");
        connectPeer(peer);
        // a full first page, so the list is not reloaded from the store
        for (int i = 0; i < 20; i++)
            peerSends(peer, me, "旧" + i);
        String session = peer.userid + "" + me.userid;
        // Waits for the 20 messages in the app's local store for this session before opening.
        assertTrue(waitFor(() -> Groups.stored(session) == 20));
        ChatActivity activity = open(me, peer);
        peerSends(peer, me, "在吗");
        // the main thread is busy: the peer's message waits for it, then the app sends
        for (long end = System.currentTimeMillis() + 20000; Groups.stored(session) < 21 && System.currentTimeMillis() < end; )
            Thread.sleep(20);
        activity.chatInputEt.setText("在");
        // Clicked without idling, so the send starts while the peer's message is still queued on
        // the main thread.
        activity.findViewById(R.id.tv_send).performClick();
        ChatMessage mine = activity.chatAdapter.getData().get(0);
        // Twenty old messages, the peer's and mine make 22, and mine must be the newest (index 21)
        // on the backend with the list holding its server id.
        assertTrue(waitFor(() -> between(me.userid, peer.userid).size() == 22
                && mine.getMsgId().equals(between(me.userid, peer.userid).get(21).getMsgId())));
        // Lets the queued peer message reach the list only after my send has been answered.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("在吗", activity.chatAdapter.getData().get(0).getContent());
        // The peer's message ends up on top, and my own item is still the same object, one place
        // down.
        assertEquals(mine, activity.chatAdapter.getData().get(1));
    }

    /** Long-presses the bubble {@code bubble} of row {@code position} and taps {@code item} of the menu it opens. */
    private static void menu(ChatActivity activity, int position, int bubble, int item) {
        // The popup comes from the application's shadow, since the menu is shown as a PopupWindow
        // and not as a dialog.
        row(activity, position).findViewById(bubble).performLongClick();
        PopupWindow popup = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmojiAndAQuotedReplyGoOut() throws Exception {
        Token me = signedIn("13712000005");
        Token peer = TestBackend.login("13712000006");
        connectPeer(peer);
        peerSends(peer, me, "原话");
        assertTrue(waitFor(() -> between(me.userid, peer.userid).size() == 1));
        long quoted = between(me.userid, peer.userid).get(0).getMsgId();
        assertTrue(waitFor(() -> AppContext.getInstance().getDao().getChatMessageDao().load(quoted) != null));
        ChatActivity activity = open(me, peer);

        activity.findViewById(R.id.btn_emoji).performClick();
        // Advancing the clock 200 ms lets the panel's delayed showing run before its visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, activity.emojiRl.getVisibility());
        RecyclerView emojis = activity.emojiRv;
        // The emoji grid is laid out by hand at 1080 by 2000 so its first cell exists to be
        // tapped.
        emojis.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        emojis.layout(0, 0, 1080, 2000);
        emojis.findViewHolderForAdapterPosition(0).itemView.performClick();
        String emoji = activity.chatInputEt.getText().toString();
        assertFalse(emoji.isEmpty());

        // On a received message the long press goes to its target bubble; the reply item puts the
        // quoted text into the input's hint.
        menu(activity, 0, R.id.chat_item_content_text_target, R.id.text_reply);
        assertTrue(activity.chatInputEt.getHint().toString().endsWith(":原话"));
        type(activity, emoji + "好的");
        assertTrue(waitFor(() -> between(me.userid, peer.userid).size() == 2));
        ChatMessage reply = between(me.userid, peer.userid).get(1);
        // A quoted reply goes out as type 90 with the emoji and the typed text as its content.
        assertEquals(90, reply.getType());
        assertEquals(emoji + "好的", reply.getContent());
        // The quoted message's id travels in the bodies' gift_id field.
        assertEquals(quoted, reply.getBodies().getGift_id());
        assertTrue(((TextView) row(activity, 0).findViewById(R.id.tv_quote0)).getText().toString().endsWith(":原话"));
    }

    @Test
    public void aMessageThatFailedIsSentAgainFromItsResendMark() throws Exception {
        // Signed in without connecting the socket the way signedIn does, so the broken connection
        // below is the only one.
        Token me = TestBackend.signIn(AppContext.getInstance(), "13712000007");
        Token peer = TestBackend.login("13712000008");
        connectPeer(peer);
        // the app's socket cannot get through (its token no longer holds): the message gets no answer
        SocketManager.getInstance().connect("no-longer-valid", "");
        ChatActivity activity = open(me, peer);
        type(activity, "第一条");
        ChatMessage failed = activity.chatAdapter.getData().get(0);
        assertTrue(waitFor(() -> row(activity, 0).findViewById(R.id.resend).getVisibility() == View.VISIBLE));
        // msgStatus 1 marks the failed send, and the backend holds nothing for the chat.
        assertEquals(1, failed.msgStatus);
        assertTrue(between(me.userid, peer.userid).isEmpty());

        // signed in again, the user taps the mark
        SocketManager.getInstance().disconnect();
        SocketManager.getInstance().connect(me.token, "");
        // The resend is tapped only once the socket reports connected, or it would fail again.
        assertTrue(waitFor(() -> SocketManager.getInstance().connectStatus == SocketConnectStatus.SocketConnected));
        row(activity, 0).findViewById(R.id.chat_item_msg_send_fail_view).performClick();
        // The same item object flips back to status 0 as the peer receives the text.
        assertTrue(waitFor(() -> failed.msgStatus == 0 && peerReceived.size() == 1));
        assertEquals("第一条", between(me.userid, peer.userid).get(0).getContent());
        assertTrue(waitFor(() -> row(activity, 0).findViewById(R.id.resend).getVisibility() == View.GONE));
    }

    @Test
    public void theMessageMenuCopiesDeletesAndRecalls() throws Exception {
        Token me = signedIn("13712000009");
        Token peer = TestBackend.login("13712000010");
        connectPeer(peer);
        ChatActivity activity = open(me, peer);
        type(activity, "一");
        type(activity, "二");
        // Both texts must be answered before the menu is used, so the ids read below are server
        // ids.
        assertTrue(waitFor(() -> between(me.userid, peer.userid).size() == 2
                && activity.chatAdapter.getData().get(0).msgStatus == 0 && activity.chatAdapter.getData().get(1).msgStatus == 0));

        // Row 0 is the newest, "二"; sent messages use the plain content bubble rather than the
        // target one.
        menu(activity, 0, R.id.chat_item_content_text, R.id.text_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("二", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // deleting takes it off this device only
        long second = activity.chatAdapter.getData().get(0).getMsgId();
        menu(activity, 0, R.id.chat_item_content_text, R.id.text_delete);
        assertEquals(1, activity.chatAdapter.getData().size());
        // The deleted message is gone from the local DAO while the backend still keeps both.
        assertEquals(null, AppContext.getInstance().getDao().getChatMessageDao().load(second));
        assertEquals(2, between(me.userid, peer.userid).size());

        // recalling takes it back on both sides: the peer gets the recall tip
        long first = activity.chatAdapter.getData().get(0).getMsgId();
        // Item text_favorite is the one tapped to recall here; it acts on the remaining message,
        // "一".
        menu(activity, 0, R.id.chat_item_content_text, R.id.text_favorite);
        // A recalled message turns into type 80 on the backend, in place at index 0.
        assertTrue(waitFor(() -> between(me.userid, peer.userid).get(0).getType() == 80));
        assertTrue(waitFor(() -> activity.chatAdapter.getData().stream().noneMatch(m -> m.getMsgId() == first && m.getType() == 0)));
        // The peer gets a type 80 message carrying the recalled message's id.
        assertTrue(waitFor(() -> peerReceived.stream().anyMatch(m -> m.optJSONObject("data").optInt("type") == 80
                && m.optJSONObject("data").optLong("msgId") == first)));
    }

    @Test
    public void onlyTheSenderMayRecall() throws Exception {
        Token me = signedIn("13712000011");
        Token peer = TestBackend.login("13712000012");
        connectPeer(peer);
        peerSends(peer, me, "别撤");
        assertTrue(waitFor(() -> between(me.userid, peer.userid).size() == 1));
        long theirs = between(me.userid, peer.userid).get(0).getMsgId();
        assertTrue(waitFor(() -> AppContext.getInstance().getDao().getChatMessageDao().load(theirs) != null));
        ChatActivity activity = open(me, peer);

        // Same item on the peer's message, through its target bubble.
        menu(activity, 0, R.id.chat_item_content_text_target, R.id.text_favorite);
        assertTrue(waitFor(() -> "只能撤回自己发送的消息".equals(ShadowToast.getTextOfLatestToast())));
        // Refused with a toast: the backend keeps the message as type 0 and the list still has one
        // entry.
        assertEquals(0, between(me.userid, peer.userid).get(0).getType());
        assertEquals(1, activity.chatAdapter.getData().size());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The user's stickers: the grid in the header of the sticker panel. */
    private static RecyclerView myStickers(ChatActivity activity) {
        // Position 0 of emojiRv is a header whose giftRV holds my stickers; both lists are laid
        // out so that header and its cells exist.
        return laidOut(laidOut(activity.emojiRv).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.giftRV));
    }

    private static List<String> stickerFiles(Token me) {
        synchronized (backend) {
            List<String> files = new ArrayList<>();
            // File names in the order the backend keeps my stickers.
            for (EmojiBean emoji : backend.chats().emojisOf(me.userid))
                files.add(emoji.getFile());
            return files;
        }
    }

    @Test
    public void picturesBecomeMyStickersWhichILoadPutFirstAndDelete() throws Exception {
        Token me = signedIn("13712000013");
        Token peer = TestBackend.login("13712000014");
        connectPeer(peer);
        String first = peerSendsPicture(peer, me, "first.png");
        String second = peerSendsPicture(peer, me, "second.png");
        ChatActivity activity = open(me, peer);

        // Row 1 is the older picture, so first is added before second; each add is confirmed by a
        // toast.
        menu(activity, 1, R.id.chat_item_content_image_target, R.id.text_block);
        assertTrue(waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, stickerFiles(me).size());
        // Cleared so the next wait cannot be met by the toast of the first add.
        ShadowToast.reset();
        menu(activity, 0, R.id.chat_item_content_image_target, R.id.text_block);
        assertTrue(waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, stickerFiles(me).size());
        // The backend keeps the stickers in the order they were added.
        assertEquals(Arrays.asList(first, second), stickerFiles(me));

        activity.findViewById(R.id.btn_sticker).performClick();
        assertTrue(waitFor(() -> myStickers(activity).getAdapter().getItemCount() == 2));

        // The cell at position 1 is second; the popup item advice_search_from_yun moves it ahead,
        // giving [second, first].
        myStickers(activity).findViewHolderForAdapterPosition(1).itemView.performLongClick();
        shadowOf(AppContext.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.advice_search_from_yun).performClick();
        assertTrue(waitFor(() -> stickerFiles(me).equals(Arrays.asList(second, first))));
        assertTrue(waitFor(() -> ((EmojiBeanAdapter) myStickers(activity).getAdapter()).getData().get(0).getFile().equals(second)));

        // Position 0 is now second, and emoji_remove deletes it, leaving only first on the
        // backend.
        myStickers(activity).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(AppContext.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.emoji_remove).performClick();
        assertTrue(waitFor(() -> myStickers(activity).getAdapter().getItemCount() == 1));
        assertEquals(Arrays.asList(first), stickerFiles(me));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBuiltInStickerIsUploadedAndMyOwnIsSentAsItIs() throws Exception {
        Token me = signedIn("13712000015");
        Token peer = TestBackend.login("13712000016");
        connectPeer(peer);
        String mine = peerSendsPicture(peer, me, "mine.png");
        ChatActivity activity = open(me, peer);
        menu(activity, 0, R.id.chat_item_content_image_target, R.id.text_block);
        assertTrue(waitFor(() -> stickerFiles(me).size() == 1));
        activity.findViewById(R.id.btn_sticker).performClick();
        assertTrue(waitFor(() -> myStickers(activity).getAdapter().getItemCount() == 1));

        // My own sticker is sent as a type 1 message carrying its stored URL unchanged.
        myStickers(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(waitFor(() -> between(me.userid, peer.userid).size() == 2));
        ChatMessage custom = between(me.userid, peer.userid).get(1);
        assertEquals(1, custom.getType());
        assertEquals(mine, custom.getBodies().getFileRemotePath());

        // A pause of more than 800 ms separates this tap from the previous one, as other taps in
        // this class do.
        Thread.sleep(850);
        // position 0 of the panel is the header with my stickers; 1 is the first built-in one
        laidOut(activity.emojiRv).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(waitFor(() -> between(me.userid, peer.userid).size() == 3));
        ChatMessage builtIn = between(me.userid, peer.userid).get(2);
        assertEquals(1, builtIn.getType());
        byte[] expected = readAll(AppContext.getInstance().getResources().openRawResource(R.drawable.expression_1));
        // The uploaded file matches the expression_1 drawable byte for byte.
        assertTrue(Arrays.equals(expected, readAll(new URL(builtIn.getBodies().getFileRemotePath()).openStream())));
    }

    /** Taps item {@code position} of the more panel (0 camera, 1 album, 2 video camera, 3 video album, 4 red packet, 5 card, 6 voice call, 7 video call). */
    private static void more(ChatActivity activity, int position) {
        activity.findViewById(R.id.btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The more panel's grid is laid out by hand so the chosen cell exists after the panel is
        // shown.
        laidOut(activity.moreRv).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker the app opened hands back {@code media}, as PictureSelector does. */
    private static void picked(ChatActivity activity, LocalMedia media) {
        // Must follow the tap that started the picker; getNextStartedActivityForResult removes
        // that intent from the queue, and the result goes back under its request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
    }

    private static File file(ChatActivity activity, String name, byte[] bytes) throws IOException {
        // Written into the activity's cache dir, replacing any file of that name.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAndSent() throws Exception {
        Token me = signedIn("13712000017");
        Token peer = TestBackend.login("13712000018");
        connectPeer(peer);
        ChatActivity activity = open(me, peer);
        byte[] png = readAll(activity.getResources().openRawResource(R.drawable.expression_2));
        File picture = file(activity, "album.png", png);

        more(activity, 1);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setMimeType("image/png");
        media.setWidth(60);
        media.setHeight(40);
        // The picker hands back one PNG, declared 60 by 40.
        picked(activity, media);

        assertTrue(waitFor(() -> peerReceived.size() == 1));
        JSONObject received = peerReceived.get(0).getJSONObject("data");
        assertEquals(1, received.getInt("type"));
        JSONObject bodies = received.getJSONObject("bodies");
        assertEquals(60, bodies.getInt("imgWidth"));
        // The file the peer can fetch is the picked PNG, byte for byte.
        assertTrue(Arrays.equals(png, readAll(new URL(bodies.getString("fileRemotePath")).openStream())));
        // The newest item is answered only when it carries the id the peer received.
        assertTrue(waitFor(() -> activity.chatAdapter.getData().get(0).msgStatus == 0 && activity.chatAdapter.getData().get(0).getMsgId() == received.optLong("msgId")));
    }

    /** The device's media store: what a camera app saves under the content URI it is handed lands in a file under DCIM. */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * One map per provider instance; URIs handed out by insert map to their files under DCIM.
         */
        private final Map<Uri, File> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids count up from 1 by the map's size: the first insert on a URI answers that URI
            // with /1 appended.
            Uri item = ContentUris.withAppendedId(uri, files.size() + 1);
            File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            dcim.mkdirs();
            // Only the mapping is made; the file itself appears once something is written through
            // openFile.
            files.put(item, new File(dcim, values.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)));
            return item;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A single DATA column; an unknown URI gets an empty cursor rather than null.
            MatrixCursor row = new MatrixCursor(new String[] {android.provider.MediaStore.MediaColumns.DATA});
            if (files.containsKey(uri))
                row.addRow(new Object[] {files.get(uri).getPath()});
            return row;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the mapped file in the requested mode; for "w" parseMode adds create and
            // truncate, so writing creates the file.
            return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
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

    /**
     * PictureSelector's own camera screen, as the app has just opened it, with the user allowing storage and camera: the
     * device's camera app records {@code film} (the decoder finds it 320x240, 6.5 s long, with a frame for the cover).
     * Answers what the screen hands back to the app.
     */
    static Intent recorded(Activity app, byte[] film) throws Exception {
        // Registered under the media store's authority so MediaStore URIs resolve to
        // DeviceMediaStore.
        Robolectric.setupContentProvider(DeviceMediaStore.class, android.provider.MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.android.camera";
        cameraApp.activityInfo.name = "com.android.camera.VideoCamera";
        // Without an activity resolving ACTION_VIDEO_CAPTURE the picker screen would find no
        // camera app to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE), cameraApp);
        // Built from the intent the app started for result, so the app must have just opened the
        // video camera.
        PictureSelectorCameraEmptyActivity screen = Robolectric.buildActivity(PictureSelectorCameraEmptyActivity.class,
                shadowOf(app).getNextStartedActivityForResult().intent).setup().get();

        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picker asks the camera to write to a URI it inserted into the media store, which
        // maps to a DCIM file.
        Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Written through the resolver, which reaches DeviceMediaStore.openFile and so the DCIM
        // file.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(film);
        }
        // Video metadata is registered under the URI's string form, the way the picker looks it
        // up.
        ShadowMediaMetadataRetriever.addMetadata(output.toString(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(output.toString(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(output.toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, "6500");
        // The cover frame is registered under the file path, read from the DATA column (index 0)
        // of the provider's row.
        try (Cursor row = app.getContentResolver().query(output, null, null, null, null)) {
            row.moveToFirst();
            ShadowMediaMetadataRetriever.addFrame(row.getString(0), 1, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // The screen must have finished with RESULT_OK; its result intent is what the app
        // receives.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    /** {@code file} as PictureSelector's album loader hands it back on SDK 35, from the media store's row for it. */
    static LocalMedia inTheAlbum(File file, int width, int height, long duration) {
        long id = 7;
        // The same id feeds the content URI and the media row; duration is in milliseconds and the
        // modification date in seconds (lastModified / 1000), with the bucket id from the folder
        // name's hash.
        return LocalMedia.parseLocalMedia(id, PictureMimeType.getRealPathUri(id, "video/mp4"), file.getAbsolutePath(), file.getName(),
                file.getParentFile().getName(), duration, PictureMimeType.ofVideo(), "video/mp4", width, height, file.length(),
                file.getParentFile().getName().hashCode(), file.lastModified() / 1000);
    }

    @Test
    public void aVideoFromTheAlbumAndOneRecordedWithThePickersCameraGoWithTheirCovers() throws Exception {
        Token me = signedIn("13712000019");
        Token peer = TestBackend.login("13712000020");
        connectPeer(peer);
        ChatActivity activity = open(me, peer);
        // Not a real MP4; the shadowed decoder supplies everything the app reads from it.
        byte[] mp4 = "not really a film".getBytes("UTF-8");
        File video = file(activity, "clip.mp4", mp4);
        // the device's decoder finds this frame in it
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));

        // Item 3 of the more panel is the video album, handed 320 by 240 and 15.3 s.
        more(activity, 3);
        picked(activity, inTheAlbum(video, 320, 240, 15300));
        assertTrue(waitFor(() -> peerReceived.size() == 1));
        JSONObject received = peerReceived.get(0).getJSONObject("data");
        assertEquals(3, received.getInt("type"));
        JSONObject bodies = received.getJSONObject("bodies");
        assertTrue(bodies.getString("fileRemotePath").endsWith(".mp4"));
        assertTrue(Arrays.equals(mp4, readAll(new URL(bodies.getString("fileRemotePath")).openStream())));
        // The cover is uploaded as a JPEG named after the video file: clip.mp4 gives
        // clip_compress.jpg.
        assertTrue(bodies.getString("thumbnailRemotePath").endsWith("clip_compress.jpg"));
        assertTrue(readAll(new URL(bodies.getString("thumbnailRemotePath")).openStream()).length > 0);
        assertEquals(320, bodies.getInt("imgWidth"));

        // PictureSelector opens nothing within 800 ms of its last opening
        Thread.sleep(850);
        // Item 2 of the more panel is the video camera; it starts PictureSelector's camera screen,
        // which recorded then drives.
        more(activity, 2);
        byte[] film = "a recorded film".getBytes("UTF-8");
        Intent recording = recorded(activity, film);
        // The recording's result reaches the app as if returned by PictureSelector's camera
        // screen.
        shadowOf(activity).receiveResult(new Intent(activity, PictureSelectorCameraEmptyActivity.class), Activity.RESULT_OK, recording);
        assertTrue(waitFor(() -> peerReceived.size() == 2));
        JSONObject filmed = peerReceived.get(1).getJSONObject("data").getJSONObject("bodies");
        assertTrue(Arrays.equals(film, readAll(new URL(filmed.getString("fileRemotePath")).openStream())));
        assertTrue(readAll(new URL(filmed.getString("thumbnailRemotePath")).openStream()).length > 0);
        // The width comes from the metadata registered for the recorded URI, 320.
        assertEquals(320, filmed.getInt("imgWidth"));
    }

    /** The device's microphone: what it records lands in the recorder's output file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        static final byte[] VOICE = "a recorded voice".getBytes(StandardCharsets.UTF_8);
        /**
         * The path given to setOutputFile, needed when stop writes the recording.
         */
        private String output;

        @Implementation
        @Override
        protected void setOutputFile(String path) {
            // The shadow keeps its own bookkeeping of the output before the path is remembered
            // here.
            super.setOutputFile(path);
            output = path;
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            // Writing on stop makes the recording exist only once recording ends; it replaces any
            // earlier content at the path.
            try (FileOutputStream out = new FileOutputStream(output)) {
                out.write(VOICE);
            } catch (IOException e) {
                // stop cannot declare IOException, so a failed write is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The device's network: it is up (the library would ask a public name server). */
    @Implements(NetworkUtils.class)
    public static class NetworkUp {
        @Implementation
        protected static boolean isAvailable() {
            return true;
        }
    }

    private static void touch(View view, int action) {
        // One pixel below the top edge, inside the view.
        touch(view, action, 1);
    }

    /** A touch {@code dy} pixels below the top of {@code view} (negative: above it). */
    private static void touch(View view, int action, int dy) {
        int[] at = new int[2];
        // Screen coordinates, so the event lands where the view is drawn.
        view.getLocationOnScreen(at);
        // Down time 0 and no meta state; x is one pixel in from the left edge.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0] + 1, at[1] + dy, 0));
    }

    @Test
    @Config(shadows = {Microphone.class, NetworkUp.class}, instrumentedPackages = "com.blankj.utilcode.util")
    public void holdingTheButtonRecordsAVoiceThatIsSentAndATapTooShortOrASlideAwaySendsNothing() throws Exception {
        Token me = signedIn("13712000021");
        Token peer = TestBackend.login("13712000022");
        connectPeer(peer);
        // Recording audio and writing storage are granted before any touch, so the recorder can
        // start.
        shadowOf(AppContext.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity activity = open(me, peer);
        // Switches the input to hold-to-speak, which shows speakTouchTv.
        activity.cbAudioMode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.speakTouchTv.getVisibility());

        touch(activity.speakTouchTv, MotionEvent.ACTION_DOWN);
        // idleFor advances the looper clock, so a hold of 400 ms counts as too short and sends
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        touch(activity.speakTouchTv, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(between(me.userid, peer.userid).isEmpty());

        // sliding off the button before letting go drops the recording
        touch(activity.speakTouchTv, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 200 pixels above the button's top, so the release below happens off the button.
        touch(activity.speakTouchTv, MotionEvent.ACTION_MOVE, -200);
        touch(activity.speakTouchTv, MotionEvent.ACTION_UP, -200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(between(me.userid, peer.userid).isEmpty());

        touch(activity.speakTouchTv, MotionEvent.ACTION_DOWN);
        // A 3-second hold is long enough to send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        touch(activity.speakTouchTv, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(waitFor(() -> peerReceived.size() == 1));
        JSONObject received = peerReceived.get(0).getJSONObject("data");
        assertEquals(2, received.getInt("type"));
        // The duration is carried in whole seconds: a 3-second hold gives 3.
        assertEquals(3, received.getJSONObject("bodies").getInt("duration"));
        assertTrue(Arrays.equals(Microphone.VOICE, readAll(new URL(received.getJSONObject("bodies").getString("fileRemotePath")).openStream())));
        // the message carries the id the upload gave the file (the stored file's name starts with it)
        assertTrue(received.getJSONObject("bodies").getString("fileRemotePath").contains("/" + received.getString("file_id") + "_"));
    }

    /** Waits until the app has answered its own sends (the list's newest message has its server id). */
    private static void sent(ChatActivity activity, Token me, Token peer, int count) throws InterruptedException {
        // The backend must hold exactly count messages, and the newest list item must carry the id
        // of the backend's last one (index count - 1).
        assertTrue(waitFor(() -> between(me.userid, peer.userid).size() == count
                && activity.chatAdapter.getData().get(0).getMsgId().equals(between(me.userid, peer.userid).get(count - 1).getMsgId())));
    }

    @Test
    public void clearingTheHistoryEmptiesItOnBothSides() throws Exception {
        Token me = signedIn("13712000023");
        Token peer = TestBackend.login("13712000024");
        connectPeer(peer);
        ChatActivity activity = open(me, peer);
        type(activity, "清空前");
        sent(activity, me, peer, 1);

        // btn_block opens the dialog that confirms clearing the history.
        activity.findViewById(R.id.btn_block).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the dialog's cancel keeps everything
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals(1, between(me.userid, peer.userid).size());

        // A pause of more than 800 ms before the same button is tapped again.
        Thread.sleep(850);
        activity.findViewById(R.id.btn_block).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Both the backend store and the open list end up empty.
        assertTrue(waitFor(() -> between(me.userid, peer.userid).isEmpty() && activity.chatAdapter.getData().isEmpty()));
        assertTrue(waitFor(() -> peerCleared.size() == 1));
        // The clearAllMsg payload carries "data" as a JSON string, whose sessionId is my id.
        assertEquals(String.valueOf(me.userid), new JSONObject(peerCleared.get(0).getString("data")).getString("sessionId"));
        // No stored message of this chat's session (peer id then mine) is left in the DAO.
        assertEquals(0, AppContext.getInstance().getDao().getChatMessageDao().queryBuilder().list().stream()
                .filter(m -> (peer.userid + "" + me.userid).equals(m.getSessionId())).count());
    }

    @Test
    public void messagesGiftsRecallsAndClearsOfThePeerArriveWhileTheChatIsOpen() throws Exception {
        Token me = signedIn("13712000025");
        Token peer = TestBackend.login("13712000026");
        Token stranger = TestBackend.login("13712000027");
        connectPeer(peer);
        ChatActivity activity = open(me, peer);
        type(activity, "我先说");
        sent(activity, me, peer, 1);

        peerSends(peer, me, "收到");
        assertTrue(waitFor(() -> activity.chatAdapter.getData().size() == 2));
        assertEquals("收到", activity.chatAdapter.getData().get(0).getContent());

        // a gift of someone else plays nowhere here; the peer's plays
        backend.push(me.userid, "giftNotice", giftNotice(stranger.userid, 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Half a second of looper time passes with nothing drawn for the stranger's gift.
        assertEquals(null, activity.imgSvgaView.getDrawable());
        backend.push(me.userid, "giftNotice", giftNotice(peer.userid, 3));
        assertTrue(waitFor(() -> activity.imgSvgaView.getDrawable() != null));

        // the peer takes its message back
        long theirs = activity.chatAdapter.getData().get(0).getMsgId();
        // Recalled through the HTTP API as the peer, not through a socket.
        Response2<String> recalled = ApiManager.getInstance().getService()
                .recallMessage(peer.token, Collections.singletonMap("msgId", theirs)).blockingFirst();
        assertEquals(1, recalled.getCode());
        // The open list turns the newest message into type 80 and its row shows the recall tip.
        assertTrue(waitFor(() -> activity.chatAdapter.getData().get(0).getType() == 80));
        assertTrue(((TextView) row(activity, 0).findViewById(R.id.tv_left_tip)).getText().toString().contains("撤回了一条消息"));

        // the peer clears the history on both sides
        Map<String, Object> clear = new HashMap<>();
        // Clears the chat with me; the peer's request carries type 1.
        clear.put("otherId", me.userid);
        clear.put("type", 1);
        assertEquals(1, ApiManager.getInstance().getService().clearOtherMsg(peer.token, clear).blockingFirst().getCode());
        // The open list empties without any action in the app.
        assertTrue(waitFor(() -> activity.chatAdapter.getData().isEmpty()));
    }

    private static Map<String, Object> giftNotice(long from, int gift) {
        // Builds {"data": {"code": 1, "data": {"user_id": from, "gift_id": gift}}} as the event
        // payload.
        Map<String, Object> event = new HashMap<>();
        event.put("user_id", from);
        event.put("gift_id", gift);
        Map<String, Object> response = new HashMap<>();
        response.put("code", 1);
        response.put("data", event);
        return Collections.singletonMap("data", response);
    }

    @Test
    public void tappingAPictureAVideoAVoiceAndACardOpensThem() throws Exception {
        Token me = signedIn("13712000028");
        Token peer = TestBackend.login("13712000029");
        Token friend = TestBackend.login("13712000030");
        connectPeer(peer);
        String picture = peerSendsPicture(peer, me, "look.png");
        // A video (type 3) whose file path swaps ".png" for ".mp4" in the picture's URL: look.png
        // becomes look.mp4.
        peerSends(peer, me, 3, "", new JSONObject().put("thumbnailRemotePath", picture).put("fileRemotePath", picture.replace(".png", ".mp4"))
                .put("imgWidth", 60).put("imgHeight", 60));
        // A voice message (type 2) with the ".amr" path and a 2-second duration.
        peerSends(peer, me, 2, "", new JSONObject().put("fileRemotePath", picture.replace(".png", ".amr")).put("duration", 2));
        Map<String, Object> card = new HashMap<>();
        card.put("userIds", friend.userid);
        // receives is a JSON text listing where the card goes: type 1 with me as otherId.
        card.put("receives", "[{\"type\":1,\"otherId\":" + me.userid + "}]");
        assertEquals(1, ApiManager.getInstance().getService().sendCard(peer.token, card).blockingFirst().getCode());
        // Four messages in all: picture, video, voice and card, each then awaited in the DAO.
        assertTrue(waitFor(() -> between(me.userid, peer.userid).size() == 4));
        for (ChatMessage message : between(me.userid, peer.userid))
            assertTrue(waitFor(() -> AppContext.getInstance().getDao().getChatMessageDao().load(message.getMsgId()) != null));
        ChatActivity activity = open(me, peer);

        // The card row is the one of type 100; tapping it opens the home screen of the user on the
        // card.
        row(activity, position(activity, 100)).findViewById(R.id.chat_item_business_card_target).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(friend.userid, home.getExtras().getLong("userId"));
        // The card shows the backend account's username for that user.
        assertEquals(user(friend).username, ((TextView) row(activity, position(activity, 100)).findViewById(R.id.tv_left_card_nick)).getText().toString());

        Thread.sleep(850);
        View voice = row(activity, position(activity, 2)).findViewById(R.id.chat_item_content_audio_target);
        voice.performClick();
        // The icon's background is the animation that runs while the voice plays.
        AnimationDrawable playing = (AnimationDrawable) voice.findViewById(R.id.chat_item_icon_target).getBackground();
        assertTrue(playing.isRunning());
        Thread.sleep(850);
        // A second tap on the same voice stops it.
        voice.performClick();
        assertFalse(playing.isRunning());

        Thread.sleep(850);
        row(activity, position(activity, 3)).findViewById(R.id.chat_item_content_video_target).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullVideoActivity.class.getName(), video.getComponent().getClassName());
        // The video screen is handed the whole message, still of type 3.
        assertEquals(3, ((ChatMessage) video.getSerializableExtra("chatMessage")).getType());

        Thread.sleep(850);
        row(activity, position(activity, 1)).findViewById(R.id.chat_item_content_image_target).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), image.getComponent().getClassName());
        // The image screen gets the message whose file URL is the stored picture.
        assertEquals(picture, ((ChatMessage) image.getSerializableExtra("chatMessage")).getBodies().getFileRemotePath());
    }

    /** The list position of the message of type {@code type}. */
    private static int position(ChatActivity activity, int type) {
        // Scans from the newest down and answers the first index of that type.
        for (int i = 0; i < activity.chatAdapter.getData().size(); i++)
            if (activity.chatAdapter.getData().get(i).getType() == type)
                return i;
        // Fails the test with the missing type rather than answering a position.
        throw new AssertionError("no message of type " + type);
    }

    private static Account user(Token token) {
        synchronized (backend) {
            return backend.accounts().account(token.userid);
        }
    }

    @Test
    public void theMorePanelAndTheTitleBarOpenRedPacketCardAndSettings() throws Exception {
        Token me = signedIn("13712000031");
        Token peer = TestBackend.login("13712000032");
        // No peer socket here; the test only checks which screens the buttons start.
        ChatActivity activity = open(me, peer);
        type(activity, "设置前");
        sent(activity, me, peer, 1);

        // Item 4 starts the red-packet sender and item 5 the card picker, which is handed the
        // peer's id.
        more(activity, 4);
        assertEquals(SendRedPacketActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        more(activity, 5);
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatCardSelectFriendActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(peer.userid, card.getLongExtra("userId", 0));

        // The title bar's settings button hands ChatSetActivity a conversation whose target is the
        // peer.
        activity.findViewById(R.id.btn_set).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatSetActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(peer.userid, ((Conversation) settings.getSerializableExtra("conversation")).getTargetId());
    }
}
