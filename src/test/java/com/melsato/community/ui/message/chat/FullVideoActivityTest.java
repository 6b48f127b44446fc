/*
 * Robolectric tests of the full-screen video activity, using the same shared backend and launch
 * intent as the picture tests. Before each test the media player shadow is told how to treat any
 * source, so the view can start playing a served file. One test stores a small file, waits for
 * playback, then long-presses the player's top child twice: once to save the video under DCIM,
 * comparing bytes, and once to forward it. The other opens the screen with an empty address and
 * expects a toast and no playback.
 */
package com.melsato.community.ui.message.chat;

import static com.melsato.community.ui.message.chat.ChatActivityTest.waitFor;
import static com.melsato.community.ui.message.chat.FullImageActivityTest.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.dueeeke.videoplayer.player.VideoView;
import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.message.ChatMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import backend.BackendServer;

/** A chat video full screen, as a tap on it in the chat opens it. */
@RunWith(RobolectricTestRunner.class)
public class FullVideoActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        // MediaInfo gives every source a duration of 1000 ms and a preparation delay of 0.
        // Preparation therefore completes without real media data, and the player can reach the
        // playing state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void theVideoPlaysAndALongPressSavesOrForwardsIt() throws Exception {
        // The bytes need not be a real video. They are only compared with the saved copy, so any
        // content works.
        byte[] film = "a short film".getBytes(StandardCharsets.UTF_8);
        String url;
        synchronized (backend) {
            url = backend.storeFile("film.mp4", film);
        }
        FullVideoActivity activity = Robolectric.buildActivity(FullVideoActivity.class, showing(FullVideoActivity.class, url)).setup().get();
        VideoView player = activity.findViewById(R.id.video_player);
        assertTrue(waitFor(player::isPlaying));

        // The long press goes to the last, topmost child of mVideoView rather than to the view
        // found at video_player.
        activity.mVideoView.getChildAt(activity.mVideoView.getChildCount() - 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In this dialog button2 saves and button1 forwards, as the two sequences here show.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button2).performClick();
        assertTrue(waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The saved copy is looked for among .mp4 files in the external storage's DCIM folder. The
        // count of exactly one holds only while no other .mp4 is already there.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        assertTrue(Arrays.equals(film, Files.readAllBytes(saved[0].toPath())));

        activity.mVideoView.getChildAt(activity.mVideoView.getChildCount() - 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button1).performClick();
        Intent forward = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MessageForwardActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals(url, ((ChatMessage) forward.getSerializableExtra("chatMessage")).getBodies().getFileRemotePath());
    }

    @Test
    public void withoutAVideoAddressNothingPlays() throws Exception {
        // An empty address shows the description_video_empty toast during setup, and playback
        // never starts.
        FullVideoActivity activity = Robolectric.buildActivity(FullVideoActivity.class, showing(FullVideoActivity.class, "")).setup().get();
        assertEquals(activity.getString(R.string.description_video_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(((VideoView) activity.findViewById(R.id.video_player)).isPlaying());
    }
}
