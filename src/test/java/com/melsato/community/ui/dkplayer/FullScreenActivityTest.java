/*
 * Plays a video URL full screen, with the shadow MediaPlayer reporting a 60 s clip, and waits
 * until the video view is playing. A press followed by a move must not open the bottom sheet,
 * while a press held still must open it. Choosing the save item then closes the sheet and leaves
 * playback running.
 */
package com.melsato.community.ui.dkplayer;

import static com.melsato.community.TestScreens.choose;
import static com.melsato.community.TestScreens.find;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.melsato.community.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** FullScreenActivity: the video plays full screen; holding a finger on it opens the forward/save sheet. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {

    /**
     * Each event uses the current uptime as both its down time and its event time, at the fixed
     * point (50, 50) in the video view.
     */
    private static void touch(FullScreenActivity activity, int action) {
        activity.mVideoView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, 50, 0));
    }

    @Test
    public void holdingTheVideoOpensTheSheetAndMovingDoesNot() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(AppContext.getInstance(), FullScreenActivity.class).putExtra("video_url", "http://127.0.0.1/clip.mp4");
        FullScreenActivity activity = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        waitUntil(() -> activity.mVideoView.isPlaying());

        touch(activity, MotionEvent.ACTION_DOWN);
        touch(activity, MotionEvent.ACTION_MOVE);
        // The move right after the press must cancel the hold; the check only comes after 2.3 s of
        // real time have passed.
        Thread.sleep(2300);
        waitUntil(() -> true);
        // Passes when no dialog exists yet or when the latest one is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // A fresh press with no move this time; the wait ends only once the sheet is showing.
        touch(activity, MotionEvent.ACTION_DOWN);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Lifting the finger after the sheet has opened leaves it open for the choice below.
        touch(activity, MotionEvent.ACTION_UP);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(find(sheet.getWindow().getDecorView(), "转发视频") != null);
        choose("保存");
        assertFalse(sheet.isShowing());
        // Choosing an item closes the sheet but does not stop the video.
        assertTrue(activity.mVideoView.isPlaying());
    }
}
