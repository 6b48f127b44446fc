/*
 * Drives the short-video recorder screen in Robolectric against a local test backend, from camera
 * preview to a stored post. Before each test the setup fakes a back camera and a media player,
 * opens the recorder, hands its preview a surface, and reads back the camera the activity opened
 * so frames can be pushed through its shadow. A held record button turns the pushed frames into
 * one clip file, which goes to the edit screen and then to the release screen that publishes it. A
 * hold that passes fifteen seconds ends the recording without a release, and a tap saves the next
 * frame as a JPEG for release. The helpers await, touch and frame pace the paused main looper
 * against the wall clock, send synthetic touches, and build filled preview buffers.
 */
package com.melsato.community.ui.video;

import static com.melsato.community.TestScreens.find;
import static com.melsato.community.TestScreens.tap;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;

import com.luck.picture.lib.entity.LocalMedia;
import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.release.ReleaseNewsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Posts;

/** J56: a clip recorded from the camera preview (or a photo) on PostShortVideoActivity, merged, reviewed and handed on. */
@RunWith(RobolectricTestRunner.class)
public class PostShortVideoActivityTest {
    /**
     * Started once for the class and shared by every test; the fields below are per test except
     * circle.
     */
    private static BackendServer backend;
    /**
     * Static, so the circle made by the first test is reused by later ones; 0 means it has not
     * been created yet.
     */
    private static int circle;
    private PostShortVideoActivity recorder;
    private Camera camera;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend lives for the whole class, so posts from earlier tests stay in its store.
        backend = TestBackend.start();
    }

    @Before
    public void openRecorder() throws Exception {
        // Re-pointed before each test because AppContext is an app-wide instance that the tests
        // share.
        TestBackend.pointApp(AppContext.getInstance());
        // The guard keeps a second test from adding a duplicate circle with the same name.
        if (circle == 0)
            circle = backend.addCircle("短视频测试圈", "", null);
        // the device: a back camera, media the player can open; the screen draws its frames as the clock goes
        ShadowChoreographer.setPaused(true);
        // Registered as camera 0, facing back, with a 90-degree sensor orientation, so the
        // recorder finds a back camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // Any source the player opens reports a 3000 ms duration with no preparation delay, so the
        // edit screen's player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // setup() runs the activity through create, start and resume before the surface is
        // supplied.
        recorder = Robolectric.buildActivity(PostShortVideoActivity.class).setup().get();
        // the window system gives the preview its surface, and the camera opens on it
        SurfaceHolder holder = recorder.surfaceView.getHolder();
        // Every callback registered on the fake holder gets surfaceCreated with the real holder,
        // and that is the step that opens the camera in cameraHelp.
        for (SurfaceHolder.Callback callback : shadowOf(recorder.surfaceView).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(holder);
        // The opened camera is held in a private field named camera on cameraHelp's class;
        // renaming that field makes getDeclaredField throw and fails every test in setup.
        Field opened = recorder.cameraHelp.getClass().getDeclaredField("camera");
        opened.setAccessible(true);
        camera = (Camera) opened.get(recorder.cameraHelp);
    }

    /**
     * Polls up to 200 rounds; each sleeps 20 ms of real time so other threads can run and advances
     * the paused main looper by 20 ms, giving about 4 s before the final assert fails the test.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Down time and event time are both now, at point (50, 50) with no meta state, dispatched
     * straight to the record button.
     */
    private void touch(int action) {
        recorder.recordButton.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, 50, 0));
    }

    /**
     * Sized as width × height × 3/2, the size of a 12-bit-per-pixel YUV 4:2:0 preview buffer; a
     * 640×480 preview gives 460800 bytes.
     */
    private byte[] frame(int value) {
        byte[] frame = new byte[recorder.cameraHelp.getWidth() * recorder.cameraHelp.getHeight() * 3 / 2];
        // Every byte holds the same value, so frames built from different values tell apart byte
        // for byte in the recorded file.
        Arrays.fill(frame, (byte) value);
        return frame;
    }

    @Test
    public void aHeldButtonRecordsTheFramesWhichAreMergedReviewedAndHandedToRelease() throws Exception {
        touch(MotionEvent.ACTION_DOWN);
        long pressed = System.currentTimeMillis();
        // Frames are pushed only after the recorder has installed its frameListener.
        await(() -> recorder.frameListener != null);
        ByteArrayOutputStream recorded = new ByteArrayOutputStream();
        // Frames filled with 1, 2 and 3 go to the camera in order, and the same bytes in the same
        // order build the expected clip content.
        for (int i = 1; i <= 3; i++) {
            shadowOf(camera).invokePreviewCallback(frame(i));
            recorded.write(frame(i));
        }
        // the segment runs a while; the button tells a hold from a tap by the time it was down
        long recording = System.currentTimeMillis();
        // Both bounds must pass: if the frames took 50 ms, the loop runs about 1050 ms more, until
        // 1100 ms after the press.
        while (System.currentTimeMillis() - recording < 300 || System.currentTimeMillis() - pressed < 1100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        touch(MotionEvent.ACTION_UP);

        // Waits for the start of the next activity, which happens after the segment is merged.
        await(() -> shadowOf(recorder).peekNextStartedActivity() != null);
        assertEquals("视频编辑中100%", recorder.editProgressText.getText().toString());
        ShadowActivity.IntentForResult edit = shadowOf(recorder).getNextStartedActivityForResult();
        assertEquals(ShortVideoEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The recorder finishes itself once it has handed the clip on.
        assertTrue(recorder.isFinishing());
        String clip = edit.intent.getStringExtra("intent_path");
        // The clip on disk must be exactly the three frames concatenated, with nothing added or
        // reordered.
        assertArrayEquals(recorded.toByteArray(), Files.readAllBytes(new File(clip).toPath()));
        long duration = edit.intent.getLongExtra("videoDuration", 0);
        // The duration must be positive and no more than 15000 ms; the message carries the value
        // so a failure shows it.
        assertTrue("" + duration, duration > 0 && duration <= 15000);

        // The edit screen is built from the intent the recorder sent, so it receives the same path
        // and duration.
        ShortVideoEditActivity review = Robolectric.buildActivity(ShortVideoEditActivity.class, edit.intent).setup().get();
        TextureView texture = review.findViewById(R.id.video_view);
        // Robolectric supplies no texture surface by itself, so the test makes one and reports it
        // available at 320×470.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 470);
        // 100 ms of looper time lets the player prepare and start on the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        MediaPlayer player = review.mediaPlayer;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        review.findViewById(R.id.btn_next).performClick();
        Intent release = shadowOf(review).getNextStartedActivity();
        assertEquals(ReleaseNewsActivity.class.getName(), release.getComponent().getClassName());
        // The clip path moves from the extra intent_path to path, and the duration is passed on
        // unchanged.
        assertEquals(clip, release.getStringExtra("path"));
        assertEquals(duration, release.getLongExtra("videoDuration", 0));
        assertTrue(review.isFinishing());

        // published from the release screen, with the cover the decoder gives for the clip
        Token me = TestBackend.signIn(AppContext.getInstance(), "13715000020");
        // Registers an 8×8 bitmap as the frame at time 1 for the clip path, so the release screen
        // can take a cover from it.
        ShadowMediaMetadataRetriever.addFrame(clip, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ReleaseNewsActivity publish = Robolectric.buildActivity(ReleaseNewsActivity.class, release).setup().get();
        View circles = publish.findViewById(R.id.tfl_type);
        // The circle list loads asynchronously; tapping before the chip exists would find nothing.
        waitUntil(() -> find(circles, "短视频测试圈") != null);
        tap(find(circles, "短视频测试圈"));
        ((EditText) publish.findViewById(R.id.et_content)).setText("我的第一条小视频");
        tap(publish.findViewById(R.id.tv_publish_dynamic));
        // The release screen finishes once publishing has completed.
        waitUntil(publish::isFinishing);
        // Index 0 holds the newest post, which is the one just published.
        Posts.StoredPost post = backend.posts().posts().get(0);
        assertEquals(me.userid, post.userId);
        assertEquals(circle, post.circleId);
        assertEquals("我的第一条小视频", post.text);
        // The video is downloaded from its stored URL and must equal the recorded frames byte for
        // byte.
        try (InputStream served = new URL(post.video).openStream()) {
            assertArrayEquals(recorded.toByteArray(), served.readAllBytes());
        }
    }

    @Test
    public void aHoldPastFifteenSecondsEndsTheRecordingByItself() throws Exception {
        touch(MotionEvent.ACTION_DOWN);
        await(() -> recorder.frameListener != null);
        // One frame is pushed, and the wait must end the recording with no ACTION_UP.
        shadowOf(camera).invokePreviewCallback(frame(7));
        // Up to 160 rounds of 5 ms real sleep and 100 ms looper time, so about 16 s of looper
        // time, past the 15-second limit; the loop stops as soon as a start appears.
        for (int i = 0; i < 160 && shadowOf(recorder).peekNextStartedActivity() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Gives extra time in case merging finishes after the limit has fired.
        await(() -> shadowOf(recorder).peekNextStartedActivity() != null);
        Intent edit = shadowOf(recorder).getNextStartedActivity();
        assertEquals(ShortVideoEditActivity.class.getName(), edit.getComponent().getClassName());
        // The clip holds exactly the single frame filled with 7.
        assertArrayEquals(frame(7), Files.readAllBytes(new File(edit.getStringExtra("intent_path")).toPath()));
    }

    @Test
    public void aTapSnapsTheNextFrameAsAPhotoForRelease() throws Exception {
        // Down then up with no wait is a tap, so the recorder takes the next preview frame as a
        // photo.
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        shadowOf(camera).invokePreviewCallback(frame(0x80));
        await(() -> shadowOf(recorder).peekNextStartedActivity() != null);
        Intent release = shadowOf(recorder).getNextStartedActivity();
        assertEquals(ReleaseNewsActivity.class.getName(), release.getComponent().getClassName());
        // The photo arrives as a one-element LocalMedia list under the extra uriList.
        ArrayList<LocalMedia> photos = release.getParcelableArrayListExtra("uriList");
        assertEquals(1, photos.size());
        File photo = new File(photos.get(0).getPath());
        // The frame was written out as a non-empty file with the .jpeg extension.
        assertTrue(photo.getName().endsWith(".jpeg"));
        assertTrue(photo.length() > 0);
        assertTrue(recorder.isFinishing());
    }

    @Test
    public void closeLeavesTheRecorder() {
        recorder.findViewById(R.id.iv_close).performClick();
        assertTrue(recorder.isFinishing());
    }
}
