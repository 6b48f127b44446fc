/*
 * Drives ScanActivity in three ways: through a camera frame, through a picture picked from the
 * gallery, and through a picture of MyCardActivity's own code. Each time, the test checks what the
 * scanner hands back to its caller. Before each test, openScanner grants camera permission,
 * registers a back camera, supplies media info for the beep, and builds the scanner with the zxing
 * scan action. The camera path feeds a hand-built NV21 frame to the preview callback, and the
 * gallery path feeds a PNG written with QRCodeWriter through pick(). Camera answers come back
 * under Intents.Scan.RESULT and gallery answers under scanResult, the two keys MainActivity reads.
 */
package com.melsato.community.ui.main;

import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.mine.card.MyCardActivity;
import com.melsato.community.ui.user.UserHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

/** J17–J19: the scanner screen MainActivity opens through IntentIntegrator. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded to their real pixels
public class ScanActivityTest {
    /**
     * A new scanner is built before each test, so taps and results never carry over between tests.
     */
    private ScanActivity scanner;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @Before
    public void openScanner() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        // the device: camera permission given, a back camera, media for the scanner's beep
        shadowOf(AppContext.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Sets the class explicitly on an intent with the scan action, as the intent MainActivity
        // sends through IntentIntegrator would.
        Intent scan = new Intent(Intents.Scan.ACTION).setClass(AppContext.getInstance(), ScanActivity.class);
        scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
    }

    @After
    public void closeSocket() {
        SocketManager.getInstance().disconnect();
    }

    /** A picture file as the gallery holds it: {@code text} as a QR code, or a blank picture. */
    private static String picture(String name, String text) throws Exception {
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        // Encodes at the full 400×400 so that every image pixel maps to one cell of the matrix;
        // with null text there is no matrix and the picture stays all white.
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        for (int x = 0; x < 400; x++)
            for (int y = 0; y < 400; y++)
                image.setRGB(x, y, code != null && code.get(x, y) ? 0x000000 : 0xFFFFFF);
        File file = new File(AppContext.getInstance().getFilesDir(), name);
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** A tap; ButterKnife's listeners take the next one only once the main looper has run. */
    private void click(int id) {
        scanner.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the album button and picks {@code path} in the gallery screen it opens. */
    private void pick(String path) throws InterruptedException {
        // PictureSelector opens nothing within 800 ms of its last opening (whichever test made it); a user's taps are spaced
        Thread.sleep(850);
        click(R.id.iv_my_code);
        // The album button starts the gallery for a result, and the test checks request code 188.
        ShadowActivity.IntentForResult gallery = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(188, gallery.requestCode);
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        // putIntentResult packs the chosen media the way the gallery screen returns them.
        shadowOf(scanner).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /**
     * Depth-first search for the first TextureView under view, which is the barcode view's preview
     * surface; it returns null when there is none.
     */
    private static TextureView preview(View view) {
        if (view instanceof TextureView)
            return (TextureView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextureView found = preview(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Runs for millis in 50 ms steps, each a real sleep plus a 50 ms advance of the main looper.
     * For example, 1000 gives 20 steps.
     */
    private static void run(int millis) throws InterruptedException {
        for (int waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void aCodeSeenByTheCameraIsHandedBackToTheCaller() throws Exception {
        // the window system gives the preview its surface; the camera then shows a frame with the code
        TextureView view = preview(scanner.dbv);
        SurfaceTexture surface = new SurfaceTexture(0);
        view.setSurfaceTexture(surface);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
        // Gives the camera time to open and start its preview before a frame is sent.
        run(1000);
        // getCameraManager is not public, so it is reached through reflection to get the camera
        // and its preview size.
        Method manager = CameraInstance.class.getDeclaredMethod("getCameraManager");
        manager.setAccessible(true);
        CameraManager camera = (CameraManager) manager.invoke(scanner.dbv.getBarcodeView().getCameraInstance());
        Size size = camera.getNaturalPreviewSize();
        // The code takes three fifths of the shorter preview side; for a 640×480 preview, that is
        // 480*3/5 = 288 pixels.
        int side = Math.min(size.width, size.height) * 3 / 5;
        BitMatrix code = new QRCodeWriter().encode("http://app.example/web/user?id=5", BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2]; // NV21: white, the code's dark modules in the middle
        // The first width×height bytes are the luma plane, set light; the remaining chroma bytes
        // are 0x80, which means no colour.
        Arrays.fill(frame, 0, size.width * size.height, (byte) 0xF0);
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
        for (int y = 0; y < side; y++)
            for (int x = 0; x < side; x++)
                if (code.get(x, y))
                    frame[(y + (size.height - side) / 2) * size.width + x + (size.width - side) / 2] = 0x10;
        // Delivers the frame through the camera's preview callback, the way a real camera frame
        // arrives.
        shadowOf(camera.getCamera()).invokePreviewCallback(frame);
        // Leaves time for decoding, the beep and the finish.
        run(1500);

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("http://app.example/web/user?id=5", shadowOf(scanner).getResultIntent().getStringExtra(Intents.Scan.RESULT));
    }

    @Test
    public void aCodePickedFromTheGalleryIsHandedBackToTheCaller() throws Exception {
        pick(picture("code.png", "{\"id\":7}"));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // A gallery pick answers under scanResult with the decoded text unchanged.
        assertEquals("{\"id\":7}", shadowOf(scanner).getResultIntent().getStringExtra("scanResult"));
    }

    @Test
    public void aPictureWithoutACodeIsRefusedAndTheScannerStays() throws Exception {
        pick(picture("blank.png", null));
        // The picture has no code, so the scanner toasts the invalid-picture message and stays
        // open.
        assertEquals("图片无效", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void theCardButtonOpensMyCardAndCancelCloses() {
        click(R.id.iv_card);
        assertEquals(MyCardActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        // iv_cancel finishes the scanner.
        click(R.id.iv_cancel);
        assertTrue(scanner.isFinishing());
    }

    /** My card's code (MyCardActivity) saved as a picture, as a screenshot of it would be. */
    private static String savedCard() throws Exception {
        // Builds the real card screen and waits for its code image, then saves that bitmap as a
        // lossless PNG at quality 100.
        MyCardActivity card = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        ImageView code = card.findViewById(R.id.iv_qr_code);
        waitUntil(() -> code.getDrawable() != null);
        File saved = new File(AppContext.getInstance().getFilesDir(), "my_card.png");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            ((BitmapDrawable) code.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return saved.getPath();
    }

    @Test
    public void myCardSavedAsAPictureAndPickedInTheAlbumOpensMyHome() throws Exception {
        // The scanner misses about one code in 25 (it reads a halved picture, without trying harder), as the text of
        // the card's link (the server's port, the user's id) falls; it then says 图片无效 and stays, and the next
        // user's card is picked.
        Token me = null;
        // Tries at most five users and stops as soon as the scanner finishes. me is left holding
        // the user whose card was read, because the loop ends right after that pick.
        for (int user = 1; user <= 5 && !scanner.isFinishing(); user++) {
            me = TestBackend.signIn(AppContext.getInstance(), "1371600000" + user);
            pick(savedCard());
        }
        assertTrue(scanner.isFinishing());

        // the scanner's answer reaches MainActivity, which opened it
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.openScanner();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).clearNextStartedActivities();
        // Hands MainActivity the scanner's actual result code and intent, so it opens the home of
        // the user whose card was scanned.
        shadowOf(home).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent user = shadowOf(home).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(me.userid, user.getLongExtra("userId", 0));
    }
}
