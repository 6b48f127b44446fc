/*
 * Checks the group code screen, reached as the app reaches it through the settings screen's code
 * row. The first test reads the shown name and number and decodes the code bitmap with zxing into
 * JSON carrying the room id and name. It then saves the image through the share dialog and expects
 * one more file in the public Pictures folder. The second turns join approval on first and expects
 * the code to be covered by the shade view.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melsato.community.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

public class GroupQrCodeActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 7;
    }

    /** The code screen as the group settings' 群二维码 opens it. */
    private GroupQrCodeActivity open() {
        // The settings screen reads this conversation, so it must be set before that screen opens.
        Groups.conversation(room);
        GroupChatSetupActivity setup = Groups.open(GroupChatSetupActivity.class,
                Groups.extras("roomId", String.valueOf(room.id), "sessionId", room.sessionId + me.userid));
        // The room number is filled only once the group info has arrived, so its text marks the
        // settings screen as ready.
        assertTrue(Groups.waitFor(() -> setup.tvRoomNumber.getText().length() > 0));
        Groups.click(setup.findViewById(R.id.rl_qrcode));
        Intent intent = Shadows.shadowOf(setup).getNextStartedActivity();
        GroupQrCodeActivity activity = Robolectric.buildActivity(GroupQrCodeActivity.class, intent).setup().get();
        Groups.idle();
        return activity;
    }

    @Test
    public void theCodeCarriesTheGroupAndIsSaved() throws Exception {
        GroupQrCodeActivity activity = open();
        assertEquals("羽毛球群", activity.tvGroupName.getText().toString());
        assertEquals(String.valueOf(room.id), activity.tvGroupId.getText().toString());
        assertEquals(View.GONE, activity.tv_shade_prohibit.getVisibility());
        Bitmap code = ((BitmapDrawable) activity.iv_group_qrcode.getDrawable()).getBitmap();
        // One int per pixel, filled row by row with a stride equal to the width; a 300 by 300 code
        // would need 90,000 ints.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // (read as the pure code image it is: zxing's camera detector misses a few such images, depending on the text)
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        JSONObject json = new JSONObject(text);
        // The code's text is JSON whose roomId and name must match the room made in setUp.
        assertEquals(room.id, json.getLong("roomId"));
        assertEquals("羽毛球群", json.getString("name"));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Counts the files already in Pictures so that leftovers from earlier runs don't matter,
        // and a missing folder counts as 0.
        int before = pictures.exists() ? pictures.list().length : 0;
        Groups.click(activity.findViewById(R.id.btnShare));
        // The share button opens a dialog whose save item writes the image to Pictures.
        Groups.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_image));
        assertEquals(before + 1, pictures.list().length);
    }

    @Test
    public void aGroupThatApprovesJoinsVeilsItsCode() {
        // Turned on through the app's own management call as owner, and the server must answer
        // with its success message before the screen opens.
        assertEquals("设置成功", Groups.manage(me.token, room, "isNeedVerify", 1));
        // The screen loads the group info after the change, so the shade over the code is visible.
        assertEquals(View.VISIBLE, open().tv_shade_prohibit.getVisibility());
    }
}
