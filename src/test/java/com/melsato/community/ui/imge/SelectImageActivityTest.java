/*
 * Fills the shadow media store with three gallery pictures before each test and opens
 * SelectImageActivity with the extras num 1 and max 3. One test grants the read permission, picks
 * pictures and previews them, then completes and checks the list handed back. The other denies the
 * permission, answers the activity's request with a denial, and checks for the notice and an empty
 * list.
 */
package com.melsato.community.ui.imge;

import static com.melsato.community.TestScreens.find;
import static com.melsato.community.TestScreens.row;
import static com.melsato.community.TestScreens.tap;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.widget.Toolbar;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.ui.imge.dialog.ImageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

/** SelectImageActivity: picking gallery pictures up to a limit, previewing them, handing them back. */
@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {

    @Before
    public void gallery() {
        // The external storage must read as mounted for the gallery to be readable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the device's gallery: three pictures, a.jpg taken first
        String[] names = {"a.jpg", "b.jpg", "c.jpg"};
        for (int i = 0; i < names.length; i++) {
            ContentValues picture = new ContentValues();
            picture.put(MediaStore.Images.Media.DISPLAY_NAME, names[i]);
            picture.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
            // DATE_TAKEN is 1000, 2000 and 3000 ms for a, b and c, so c is the newest picture.
            picture.put(MediaStore.Images.Media.DATE_TAKEN, 1000L * (i + 1));
            // Each insert adds a row to the shadow media store that the activity's gallery query
            // reads.
            AppContext.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        }
    }

    private static SelectImageActivity open() {
        // With num 1 and max 3 the screen accepts only two picks in the test below: the third tap
        // is not added, as the size check of 2 shows.
        Intent intent = new Intent(AppContext.getInstance(), SelectImageActivity.class).putExtra("num", 1).putExtra("max", 3);
        return Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
    }

    @Test
    public void picturesArePickedUpToTheLimitPreviewedAndHandedBack() throws Exception {
        // Granted before the screen opens, so it loads the gallery straight away instead of
        // asking.
        shadowOf(AppContext.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SelectImageActivity activity = open();
        waitUntil(() -> activity.adapter.getData().size() == 3);
        tap(row(activity.rv, 0));
        // Row 0 holds c and row 2 holds a, newest first; the result list below has them in the
        // order they were tapped.
        tap(row(activity.rv, 2));
        tap(row(activity.rv, 1));
        assertEquals(2, activity.selectedImages.size());
        // The title counts the current picks.
        assertEquals("当前已选2张", activity.getSupportActionBar().getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.select_image_menu_preview);
        // The preview is a fragment tagged "image"; both it and its view are awaited before the
        // toolbar is read.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("image") != null);
        ImageDialog preview = (ImageDialog) activity.getSupportFragmentManager().findFragmentByTag("image");
        waitUntil(() -> preview.getView() != null);
        // "1/2" means the first of the two picked pictures is shown.
        assertEquals("1/2", ((Toolbar) preview.getView().findViewById(R.id.toolbar)).getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.select_image_menu_complete);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picks come back as the serializable extra "list"; each entry's string holds the
        // DCIM/ path of its picture.
        List<?> chosen = (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("list");
        assertEquals(2, chosen.size());
        assertTrue(chosen.get(0).toString().contains("DCIM/c"));
        assertTrue(chosen.get(1).toString().contains("DCIM/a"));
    }

    @Test
    public void withoutTheReadPermissionItAsksAgain() throws Exception {
        // With the permission denied, opening the screen makes it ask for READ_EXTERNAL_STORAGE,
        // which the next line reads back.
        shadowOf(AppContext.getInstance()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SelectImageActivity activity = open();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        // The denial is handed back under request code 103.
        activity.onRequestPermissionsResult(103, asked, new int[]{PackageManager.PERMISSION_DENIED});
        waitUntil(() -> true);
        // After the denial the screen shows the notice asking for the album permission and loads
        // no pictures.
        assertTrue(find(activity.rv.getRootView(), "您当前禁止应用读取您的相册权限，请授权后点击重试") != null);
        assertEquals(0, activity.adapter.getData().size());
    }
}
