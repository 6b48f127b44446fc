/*
 * Tests the video flow between CameraActivity and TakepicActivity on Robolectric's fake camera
 * service. Holding the shutter records a clip, TakepicActivity plays it on loop and hands its path
 * back, back deletes it, and an error text passed in place of a path is only shown. openCamera
 * gives the preview a surface. run drives the main looper and every live background looper in real
 * time, because camera work runs on its own thread.
 */
package com.melsato.community.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.ViewGroup;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** J57: a Camera2 clip recorded on CameraActivity, checked on TakepicActivity and handed back. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Before
    public void device() {
        // the device: both permissions given, a back camera with 4:3 and a front one with 3:2 output
        Context app = AppContext.getInstance();
        shadowOf(AppContext.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // The back camera has 1440x1080 (4:3) output and the front camera 1620x1080 (3:2). The
        // preview checks expect height over width of 1440/1080 ≈ 1.33 and 1620/1080 = 1.5, so the
        // longer side is laid out as the height.
        shadowOf(cameras).addCamera("0", camera(90, new Size(1440, 1080)));
        shadowOf(cameras).addCamera("1", camera(270, new Size(1620, 1080)));
        // Gives every data source media info 3000 ms long, so the fake MediaPlayer accepts the
        // clip's path.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * Builds characteristics with a sensor orientation, autofocus modes and a stream configuration
     * map that offers the one given size as a JPEG output and once more without a format.
     */
    private static CameraCharacteristics camera(int sensorOrientation, Size size) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, sensorOrientation);
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[]{0, 4});
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21 /* JPEG blobs */, size).addOutputSize(size).build());
        return characteristics;
    }

    /** Lets the main looper and the camera's own thread run their work, also in real time. */
    private static void run(int millis) throws InterruptedException {
        // Loops millis/50 + 1 times. For example, run(200) makes five rounds of sleep and idle,
        // and run(0) still makes one.
        for (int waited = 0; waited <= millis; waited += 50) {
            Thread.sleep(50);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive())
                    shadowOf(looper).idle();
            }
            // The main looper's clock also advances 50 ms each round, so delayed posts come due in
            // step with the real sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static CameraActivity openCamera() throws InterruptedException {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // the window system gives the preview its surface
        TextureView preview = activity.findViewById(R.id.main_texture);
        SurfaceTexture surface = new SurfaceTexture(0);
        preview.setSurfaceTexture(surface);
        // The listener is called directly with the surface, as the window system would call it.
        // run(200) then gives the activity's camera work time to finish before the caller checks
        // the preview.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, preview.getWidth(), preview.getHeight());
        run(200);
        return activity;
    }

    private static void touch(CameraActivity activity, int action) {
        // Sends one touch at (40, 40) with the current uptime as both down time and event time.
        // The tests pair ACTION_DOWN and ACTION_UP to hold and release the shutter.
        activity.captureIv.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 40, 40, 0));
    }

    /** Height over width of the preview as the recorder sized it. */
    private static double previewShape(CameraActivity activity) {
        ViewGroup.LayoutParams params = activity.mainTexture.getLayoutParams();
        return (double) params.height / params.width;
    }

    @Test
    public void aHeldShutterRecordsAClipThatTakepicPlaysAndHandsBack() throws Exception {
        CameraActivity camera = openCamera();
        assertEquals(1440 / 1080.0, previewShape(camera), 0.01);
        touch(camera, MotionEvent.ACTION_DOWN);
        // The press is held for about 1.2 s of real and looper time before release, and the test
        // expects this to end in a recorded clip.
        run(1200);
        touch(camera, MotionEvent.ACTION_UP);
        ShadowActivity.IntentForResult review = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(TakepicActivity.class.getName(), review.intent.getComponent().getClassName());
        assertEquals(101, review.requestCode);
        assertEquals(1, review.intent.getIntExtra("type", 0));
        String clip = review.intent.getStringExtra("path");
        assertTrue(clip, clip.startsWith(StoragePaths.recordVideoDir) && clip.endsWith(".mp4"));

        TakepicActivity takepic = Robolectric.buildActivity(TakepicActivity.class, review.intent).setup().get();
        SurfaceHolder holder = takepic.takepicVv.getHolder();
        // surfaceCreated is delivered by hand to every callback registered on the video view's
        // fake holder, as the surface appearing on a device would be.
        for (SurfaceHolder.Callback callback : shadowOf(takepic.takepicVv).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(holder);
        // Each run(50) is two 50 ms rounds. The loop tries up to 40 times, about 4 s, until the
        // player exists and is playing.
        for (int i = 0; i < 40 && (takepic.mediaPlayer == null || !takepic.mediaPlayer.isPlaying()); i++)
            run(50);
        MediaPlayer player = takepic.mediaPlayer;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(DataSource.toDataSource(clip), shadowOf(player).getDataSource());

        // Submitting finishes TakepicActivity. Its result is then handed to CameraActivity by hand
        // with the original request intent, and CameraActivity finishes with RESULT_OK and the
        // same path.
        takepic.findViewById(R.id.submit_iv).performClick();
        run(0);
        assertTrue(takepic.isFinishing());
        shadowOf(camera).receiveResult(review.intent, shadowOf(takepic).getResultCode(), shadowOf(takepic).getResultIntent());
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(clip, shadowOf(camera).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void theFirstOpenAsksForThePermissionsAndOpensTheCameraOnceGiven() throws Exception {
        shadowOf(AppContext.getInstance()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity camera = controller.get();
        String[] asked = shadowOf(camera).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);

        shadowOf(AppContext.getInstance()).grantPermissions(asked);
        // The grant is delivered between pause and resume, as on a device where the permission
        // dialog covers the activity. Request code 100 with two zero results means both
        // permissions were granted.
        controller.pause();
        camera.onRequestPermissionsResult(100, asked, new int[]{0, 0});
        controller.resume();
        TextureView preview = camera.findViewById(R.id.main_texture);
        SurfaceTexture surface = new SurfaceTexture(0);
        preview.setSurfaceTexture(surface);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, preview.getWidth(), preview.getHeight());
        run(200);
        assertEquals(1440 / 1080.0, previewShape(camera), 0.01);
    }

    @Test
    public void theFlipButtonTurnsToTheFrontCameraAndCloseLeaves() throws Exception {
        CameraActivity camera = openCamera();
        camera.findViewById(R.id.flip_iv).performClick();
        run(200);
        assertEquals(1620 / 1080.0, previewShape(camera), 0.01);
        camera.findViewById(R.id.close_iv).performClick();
        run(0);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void backOnTakepicDropsTheClipAndAnErrorIsOnlyShown() throws Exception {
        // A real empty file in the app's files dir, so its deletion on back can be observed.
        File clip = new File(AppContext.getInstance().getFilesDir(), "clip.mp4");
        assertTrue(clip.createNewFile());
        Intent recorded = new Intent(AppContext.getInstance(), TakepicActivity.class).putExtra("path", clip.getPath()).putExtra("type", 1);
        TakepicActivity takepic = Robolectric.buildActivity(TakepicActivity.class, recorded).setup().get();
        takepic.findViewById(R.id.back_iv).performClick();
        run(100);
        assertTrue(takepic.isFinishing());
        assertFalse(clip.exists());
        assertNull(shadowOf(takepic).getResultIntent());

        // With type 0, the path extra carries an error text instead of a path. The text is shown
        // as a toast and the submit button is hidden, so nothing can be handed back.
        Intent failed = new Intent(AppContext.getInstance(), TakepicActivity.class).putExtra("path", "相机打开失败").putExtra("type", 0);
        TakepicActivity error = Robolectric.buildActivity(TakepicActivity.class, failed).setup().get();
        assertEquals("相机打开失败", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.GONE, error.findViewById(R.id.submit_iv).getVisibility());
    }
}
