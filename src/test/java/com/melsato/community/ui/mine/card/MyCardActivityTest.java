/*
 * Signs in, opens MyCardActivity and waits until both the QR image and the nickname are set. It
 * then decodes the QR bitmap with zxing and checks that the encoded text carries the user's id
 * after "id=". It also checks that the loading dialog fragment is gone.
 */
package com.melsato.community.ui.mine.card;

import static com.melsato.community.ui.wallet.WalletSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.BackendServer;

/** My QR business card (我的名片). */
@RunWith(RobolectricTestRunner.class)
public class MyCardActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    @Test
    public void showsMyNameAndAQrCodeThatLeadsToMe() throws Exception {
        Token token = TestBackend.signIn(AppContext.getInstance(), "13710001001");
        MyCardActivity card = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        ImageView qr = card.findViewById(R.id.iv_qr_code);
        // The image and the name may arrive separately, so the wait covers both.
        waitFor(() -> qr.getDrawable() != null && ((TextView) card.findViewById(R.id.tv_nickname)).length() > 0);
        assertEquals("用户1001", ((TextView) card.findViewById(R.id.tv_nickname)).getText().toString());

        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // One ARGB int per pixel, width times height, the layout RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // (read as the pure code image it is: zxing's camera detector misses about one in thirty such images, avatar
        // or none, depending on the link)
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // MainActivity's scan result reads the user id after "id="
        assertEquals(String.valueOf(token.userid), text.split("id=")[1]);
        // the loading dialog is gone once the user info is shown
        assertNull(card.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
    }
}
