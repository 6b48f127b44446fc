package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.EmojiBean;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.media.audio.cache.AudioCache;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.message.adapter.EmojiBeanAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import io.socket.client.Socket;

/** GroupChatActivity's pictures, videos, voices and stickers: what the other member receives, and my sticker list. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatMediaTest {
    private static BackendServer backend;
    private Token me;
    private Token peer;
    private GroupInfoBean room;
    private Socket peerSocket;
    private final List<JSONObject> got = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        me = Groups.signIn(backend, "13717000001");
        peer = TestBackend.login("13717000002");
        room = Groups.create(me.token, "摄影群", peer.userid);
        Groups.connect(backend);
        peerSocket = Groups.peer(backend, peer, "roomAcceptLineMsg", got);
    }

    @After
    public void closeSockets() {
        peerSocket.disconnect();
        SocketManager.getInstance().disconnect();
    }

    private GroupChatActivity open() {
        Groups.conversation(room);
        return Groups.open(GroupChatActivity.class, null);
    }

    /** The newest message the peer has received from me. */
    private JSONObject received(int count) throws Exception {
        assertTrue(Groups.waitFor(() -> got.size() == count));
        return got.get(count - 1).getJSONObject("data");
    }

    private static byte[] download(String url) throws Exception {
        return ChatActivityTest.readAll(new URL(url).openStream());
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Taps item {@code position} of the more panel. */
    private static void more(GroupChatActivity activity, int position) {
        Groups.click(activity.findViewById(R.id.btn_more));
        activity.moreRv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Groups.idle();
    }

    /** Taps item {@code position} of the more panel and hands back {@code media} as the picker would. */
    private static void pick(GroupChatActivity activity, int position, LocalMedia media) {
        more(activity, position);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
    }

    @Test
    public void aPictureFromTheAlbumGoesToTheGroup() throws Exception {
        GroupChatActivity activity = open();
        byte[] png = ChatActivityTest.readAll(activity.getResources().openRawResource(R.drawable.expression_2));
        LocalMedia media = new LocalMedia();
        media.setPath(file("group.png", png).getPath());
        media.setMimeType("image/png");
        media.setWidth(60);
        media.setHeight(40);
        pick(activity, 1, media);

        JSONObject picture = received(1);
        assertEquals(1, picture.getInt("type"));
        assertEquals(60, picture.getJSONObject("bodies").getInt("imgWidth"));
        assertTrue(Arrays.equals(png, download(picture.getJSONObject("bodies").getString("fileRemotePath"))));
        assertEquals(1, backend.rooms().messages(room.id).size());
    }

    @Test
    public void aVideoFromTheAlbumAndOneRecordedWithThePickersCameraGoWithTheirCovers() throws Exception {
        GroupChatActivity activity = open();
        byte[] mp4 = "a group film".getBytes("UTF-8");
        File video = file("trip.mp4", mp4);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        pick(activity, 3, ChatActivityTest.inTheAlbum(video, 320, 240, 8200));

        JSONObject film = received(1);
        assertEquals(3, film.getInt("type"));
        JSONObject bodies = film.getJSONObject("bodies");
        assertTrue(Arrays.equals(mp4, download(bodies.getString("fileRemotePath"))));
        assertTrue(download(bodies.getString("thumbnailRemotePath")).length > 0);
        assertEquals(32, bodies.getInt("imgWidth"));

        // PictureSelector opens nothing within 800 ms of its last opening
        Thread.sleep(850);
        more(activity, 2);
        byte[] recorded = "a film recorded for the group".getBytes("UTF-8");
        shadowOf(activity).receiveResult(new Intent(activity, PictureSelectorCameraEmptyActivity.class), Activity.RESULT_OK,
                ChatActivityTest.recorded(activity, recorded));
        JSONObject filmed = received(2).getJSONObject("bodies");
        assertTrue(Arrays.equals(recorded, download(filmed.getString("fileRemotePath"))));
        assertTrue(download(filmed.getString("thumbnailRemotePath")).length > 0);
    }

    private static void touch(View view, int action) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0] + 1, at[1] + 1, 0));
    }

    @Test
    @Config(shadows = {ChatActivityTest.Microphone.class, ChatActivityTest.NetworkUp.class}, instrumentedPackages = "com.blankj.utilcode.util")
    public void holdingTheButtonSendsAVoiceToTheGroup() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GroupChatActivity activity = open();
        activity.cbAudioMode.performClick();
        Groups.idle();
        assertEquals(View.VISIBLE, activity.speakTouchTv.getVisibility());

        // a tap too short to be a voice sends nothing
        touch(activity.speakTouchTv, MotionEvent.ACTION_DOWN);
        Groups.idle();
        touch(activity.speakTouchTv, MotionEvent.ACTION_UP);
        Groups.settle();
        assertTrue(backend.rooms().messages(room.id).isEmpty());

        touch(activity.speakTouchTv, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        touch(activity.speakTouchTv, MotionEvent.ACTION_UP);
        JSONObject voice = received(1);
        assertEquals(2, voice.getInt("type"));
        assertEquals(3, voice.getJSONObject("bodies").getInt("duration"));
        assertTrue(Arrays.equals(ChatActivityTest.Microphone.VOICE, download(voice.getJSONObject("bodies").getString("fileRemotePath"))));
        assertTrue(Groups.waitFor(() -> activity.chatAdapter.getData().get(0).getType() == 2
                && activity.chatAdapter.getData().get(0).getMsgId().equals(backend.rooms().messages(room.id).get(0).getMsgId())));

        // a tap plays my voice from its stored address and animates its bubble (the player caches what it fetches)
        playsAndStops(activity, R.id.chat_item_content_audio, R.id.chat_item_icon);
        assertTrue(Groups.waitFor(() -> new AudioCache().getCachePath(activity.chatAdapter.getData().get(0).getBodies().getFileRemotePath()) != null));
    }

    /** Taps the newest message's voice bubble {@code id} once the list has laid it out: its icon animates; a second tap stops it. */
    private static void playsAndStops(GroupChatActivity activity, int id, int icon) throws Exception {
        assertTrue(Groups.waitFor(() -> !activity.chatRv.isLayoutRequested() && activity.chatAdapter.getViewByPosition(0, id) != null));
        View voice = activity.chatAdapter.getViewByPosition(0, id);
        Thread.sleep(850);
        Groups.click(voice);
        AnimationDrawable playing = (AnimationDrawable) voice.findViewById(icon).getBackground();
        assertTrue(playing.isRunning());
        Thread.sleep(850);
        voice.performClick();
        assertFalse(playing.isRunning());
    }

    @Test
    public void aMembersVoicePlaysOnATapAndStopsOnTheNext() throws Exception {
        String url = backend.storeFile("hello.amr", ChatActivityTest.Microphone.VOICE);
        JSONObject message = Groups.message(room, peer, 2, "");
        message.put("bodies", new JSONObject().put("fileRemotePath", url).put("duration", 2));
        Groups.receive(backend, peer, room, message);
        GroupChatActivity activity = open();

        playsAndStops(activity, R.id.chat_item_content_audio_target, R.id.chat_item_icon_target);
        // it was fetched from the file's address
        assertTrue(Groups.waitFor(() -> new AudioCache().getCachePath(url) != null));
    }

    /** The peer sends a picture he has uploaded to the group; answers its URL once my device holds it. */
    private String peerSendsPicture(String name) throws Exception {
        String url = backend.storeFile(name, ChatActivityTest.readAll(AppContext.getInstance().getResources().openRawResource(R.drawable.expression_1)));
        JSONObject message = Groups.message(room, peer, 1, "");
        message.put("bodies", new JSONObject().put("thumbnailRemotePath", url).put("fileRemotePath", url).put("imgWidth", 60).put("imgHeight", 60));
        Groups.receive(backend, peer, room, message);
        return url;
    }

    private List<String> myStickers() {
        List<String> files = new ArrayList<>();
        for (EmojiBean emoji : backend.chats().emojisOf(me.userid))
            files.add(emoji.getFile());
        return files;
    }

    /** My stickers' grid, at the head of the sticker panel. */
    private static RecyclerView stickerGrid(GroupChatActivity activity) {
        return activity.emojiRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collectEmojiRv);
    }

    /** Long-presses my sticker {@code position} and taps {@code item} of its menu. */
    private static void stickerMenu(GroupChatActivity activity, int position, int item) {
        stickerGrid(activity).findViewHolderForAdapterPosition(position).itemView.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        Groups.idle();
    }

    @Test
    public void picturesOfTheGroupBecomeMyStickersWhichISendPutFirstAndDelete() throws Exception {
        String first = peerSendsPicture("first.png");
        String second = peerSendsPicture("second.png");
        GroupChatActivity activity = open();

        // 添加到表情 on each picture
        for (int position : new int[]{1, 0}) {
            assertTrue(Groups.waitFor(() -> !activity.chatRv.isLayoutRequested()));
            activity.chatAdapter.getViewByPosition(position, R.id.chat_item_content_image_target).performLongClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_block).performClick();
            assertTrue(Groups.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
            ShadowToast.reset();
        }
        assertEquals(Arrays.asList(first, second), myStickers());

        Groups.click(activity.findViewById(R.id.btn_emoji));
        Groups.click(activity.findViewById(R.id.btn_sticker));
        assertTrue(Groups.waitFor(() -> stickerGrid(activity).getAdapter().getItemCount() == 2));

        // a tap sends my sticker as it is
        stickerGrid(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        JSONObject sticker = received(1);
        assertEquals(1, sticker.getInt("type"));
        assertEquals(first, sticker.getJSONObject("bodies").getString("fileRemotePath"));

        // a built-in one is uploaded first
        Groups.settle();
        activity.emojiRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        JSONObject builtIn = received(2);
        assertEquals(1, builtIn.getInt("type"));
        assertTrue(Arrays.equals(ChatActivityTest.readAll(activity.getResources().openRawResource(R.drawable.expression_1)),
                download(builtIn.getJSONObject("bodies").getString("fileRemotePath"))));

        stickerMenu(activity, 1, R.id.advice_search_from_yun);
        assertTrue(Groups.waitFor(() -> myStickers().equals(Arrays.asList(second, first))));
        assertTrue(Groups.waitFor(() -> stickerGrid(activity).getAdapter().getItemCount() == 2
                && ((EmojiBeanAdapter) stickerGrid(activity).getAdapter()).getData().get(0).getFile().equals(second)));
        assertEquals(4, activity.chatAdapter.getData().size());

        stickerMenu(activity, 0, R.id.emoji_remove);
        assertTrue(Groups.waitFor(() -> stickerGrid(activity).getAdapter().getItemCount() == 1));
        assertEquals(Arrays.asList(first), myStickers());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStickerDeletedElsewhereCannotBeDeletedAgain() throws Exception {
        peerSendsPicture("gone.png");
        GroupChatActivity activity = open();
        assertTrue(Groups.waitFor(() -> !activity.chatRv.isLayoutRequested()));
        activity.chatAdapter.getViewByPosition(0, R.id.chat_item_content_image_target).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_block).performClick();
        assertTrue(Groups.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
        Groups.click(activity.findViewById(R.id.btn_emoji));
        Groups.click(activity.findViewById(R.id.btn_sticker));
        assertTrue(Groups.waitFor(() -> stickerGrid(activity).getAdapter().getItemCount() == myStickers().size()));

        // my other device deletes it
        backend.chats().emojisOf(me.userid).clear();
        stickerMenu(activity, 0, R.id.emoji_remove);
        assertTrue(Groups.waitFor(() -> "表情不存在".equals(ShadowToast.getTextOfLatestToast())));
    }
}
