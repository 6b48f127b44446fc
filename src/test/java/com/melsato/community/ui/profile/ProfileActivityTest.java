/*
 * Covers editing the user's own profile, reached as a user reaches it: open the user's home page
 * in self mode, then tap edit. Each test signs a fresh session into the app against a class-wide
 * local backend and grants storage and camera permissions. Sub-screens started for a result go
 * through the answer helper, which builds the started screen, runs the test's action on it, and
 * feeds its result back to the profile. The first test edits every field and the album, then saves
 * and checks the server account. The others cover the camera avatar and refused input.
 */
package com.melsato.community.ui.profile;

import static com.melsato.community.TestScreens.choose;
import static com.melsato.community.TestScreens.row;
import static com.melsato.community.TestScreens.tap;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.city.CityPickerActivity;
import com.melsato.community.ui.profile.edit.EditProfileActivity;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.utils.UserPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.Account;
import backend.BackendServer;

/** ProfileActivity with EditProfileActivity, CityPickerActivity and the date picker: editing and saving the profile and album, the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * Started once per class; the account it holds for the signed-in number persists across tests,
     * so edits made by one test stay visible to later ones.
     */
    private static BackendServer backend;
    private Token me;
    /**
     * The backend's live account object; the test reads its fields after saving to see what the
     * server stored.
     */
    private Account mine;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void signIn() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        me = TestBackend.signIn(AppContext.getInstance(), "13708000601");
        mine = backend.accounts().account(me.userid);
        // Granted on the application so the photo picker, camera and album writes are not blocked
        // by runtime permission prompts.
        shadowOf(AppContext.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** As a user opens it: my home, then 编辑. */
    private static ProfileActivity open() throws Exception {
        // The comeFor value 1 with the user's own id is what leads the home page to show the edit
        // button.
        Intent home = new Intent(AppContext.getInstance(), UserHomeActivity.class).putExtra("comeFor", 1).putExtra("userId", UserPrefs.getUserId(AppContext.getInstance()));
        UserHomeActivity homeActivity = Robolectric.buildActivity(UserHomeActivity.class, home).setup().get();
        // Waits for both the edit button and a loaded name, since tapping edit before the profile
        // arrives would start the editor without data.
        waitUntil(() -> homeActivity.findViewById(R.id.btn_edit) != null && ((android.widget.TextView) homeActivity.findViewById(R.id.tv_name)).length() > 0);
        tap(homeActivity.findViewById(R.id.btn_edit));
        // The profile screen is built from the exact intent the home page started, so it gets the
        // same extras as in use.
        return Robolectric.buildActivity(ProfileActivity.class, shadowOf(homeActivity).getNextStartedActivity()).setup().get();
    }

    /** Runs the screen {@code profile} started for a result, lets {@code act} use it, and hands its result back. */
    private static void answer(ProfileActivity profile, Class<? extends Activity> screen, ScreenAction act) throws Exception {
        // Consumes the next started intent, so each call must follow exactly one tap that starts a
        // screen.
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, started).setup().get();
        act.run(opened);
        // The screen must have finished itself, or its result code and intent would not be final.
        assertTrue(opened.isFinishing());
        // Feeds the result into onActivityResult of the profile screen, as the system would after
        // the sub-screen closes.
        shadowOf(profile).receiveResult(started, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /**
     * Like Runnable, but allowed to throw, so that actions can call tap and waitUntil directly.
     */
    interface ScreenAction {
        void run(Activity screen) throws Exception;
    }

    private static File photo() throws Exception {
        File file = new File(AppContext.getInstance().getExternalCacheDir(), "photo" + System.nanoTime() + ".png");
        // Writes only the four-byte PNG signature; enough for the upload to carry non-empty data.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return file;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void fieldsAreEditedAndSavedWithAnAlbumPhotoAddedAndOneRemoved() throws Exception {
        // Seeds one existing album photo under id 7001 so that removing it can later be checked by
        // that key.
        mine.album.put(7001, "http://127.0.0.1/old-photo.jpg");
        ProfileActivity profile = open();
        assertEquals("用户0601", profile.tvNickName.getText().toString());
        assertEquals(1, profile.albumAdapter.getData().size());

        tap(profile.findViewById(R.id.layout_nick_name));
        answer(profile, EditProfileActivity.class, edit -> {
            ((EditText) edit.findViewById(R.id.et_input)).setText("新的昵称");
            tap(edit.findViewById(R.id.btn_submit));
        });
        assertEquals("新的昵称", profile.tvNickName.getText().toString());
        tap(profile.findViewById(R.id.layout_signature));
        answer(profile, EditProfileActivity.class, edit -> {
            ((EditText) edit.findViewById(R.id.et_input)).setText("今天也要开心");
            tap(edit.findViewById(R.id.btn_submit));
        });
        tap(profile.findViewById(R.id.layout_sex));
        choose("美女");
        assertEquals("女", profile.tvSex.getText().toString());

        tap(profile.findViewById(R.id.layout_birthday));
        // The date dialog is found through its fragment tag "data"; DatePicker months are
        // zero-based, so 1995, 4, 20 below is 20 May and should read "1995-05-20".
        Dialog dates = ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("data")).getDialog();
        ((DatePicker) dates.findViewById(R.id.datePicker)).updateDate(1995, 4, 20);
        tap(dates.findViewById(R.id.btn_confirm));
        assertEquals("1995-05-20", profile.tvBirthday.getText().toString());

        tap(profile.findViewById(R.id.layout_city));
        answer(profile, CityPickerActivity.class, city -> {
            ListView list = city.findViewById(R.id.listview);
            waitUntil(() -> list.getChildCount() > 1);
            // Row 1 of the city list holds the hot-city grid; item 4 is expected to be the city
            // asserted below.
            GridView hot = list.getChildAt(1).findViewById(R.id.cp_hot_city_gv);
            waitUntil(() -> hot.getChildCount() > 4);
            hot.performItemClick(hot.getChildAt(4), 4, 4);
        });
        assertEquals("杭州市", profile.tvCity.getText().toString());

        tap(profile.findViewById(R.id.layout_dx_code));
        Dialog dx = ShadowDialog.getLatestDialog();
        ((EditText) dx.findViewById(R.id.et_dx_code)).setText("dx20240601");
        tap(dx.findViewById(R.id.tv_confirm));

        // A long press on the seeded photo asks for confirmation, and the removal takes effect in
        // the saved album.
        row(profile.albumRecyclerView, 0).performLongClick();
        choose("确定");
        tap(profile.findViewById(R.id.fl_add_photo));
        choose("从相册选择");
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo().getAbsolutePath());
        // PictureSelector's own result format is used, so the profile reads the picked file as a
        // real gallery pick would deliver it.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        // Still one photo: the seeded one was removed and the picked one added.
        assertEquals(1, profile.albumAdapter.getData().size());

        tap(profile.findViewById(R.id.btnSave));
        waitUntil(profile::isFinishing);
        assertEquals("新的昵称", mine.username);
        assertEquals("今天也要开心", mine.sign);
        // Choosing "美女" is stored as gender 2 on the server.
        assertEquals(2, mine.gender);
        assertEquals("1995-05-20", mine.birthday);
        assertEquals("杭州市", mine.city);
        assertEquals("dx20240601", mine.dxId());
        // The removed id is gone and a single new entry remains, whose URL must serve the uploaded
        // bytes.
        assertFalse(mine.album.containsKey(7001));
        assertEquals(1, mine.album.size());
        assertTrue(fetch(mine.album.values().iterator().next()).length > 0);
        // the editor opened again shows the saved 抖讯号
        assertEquals("dx20240601", open().tv_dx_code.getText().toString());
    }

    @Test
    public void aCameraPhotoBecomesTheAvatar() throws Exception {
        ProfileActivity profile = open();
        tap(profile.ivHeadImage);
        choose("拍照");
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app names the capture file in EXTRA_OUTPUT; the greedy pattern strips everything up
        // to the last slash, leaving only the file name, which is placed under external storage
        // where the app expects the photo.
        File taken = new File(Environment.getExternalStorageDirectory(), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().replaceAll(".*/", ""));
        Files.write(taken.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The camera returns no data intent, so the app must read the photo from the file it
        // named.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil(() -> mine.avatar != null);
        assertTrue(fetch(mine.avatar).length > 0);
        // The avatar upload happens without saving the form, so the screen stays open.
        assertFalse(profile.isFinishing());
    }

    @Test
    public void wrongEntriesAreRefused() throws Exception {
        ProfileActivity profile = open();
        String name = profile.tvNickName.getText().toString();
        tap(profile.findViewById(R.id.layout_nick_name));
        answer(profile, EditProfileActivity.class, edit -> {
            ((EditText) edit.findViewById(R.id.et_input)).setText(" ");
            tap(edit.findViewById(R.id.btn_submit));
            // A blank name is refused inside the editor, and the editor stays open for another
            // try.
            assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
            ((EditText) edit.findViewById(R.id.et_input)).setText("一二三四五六七八九十十一十二");
            tap(edit.findViewById(R.id.btn_submit));
        });
        // The 14-character name passes the editor but is refused by the profile screen over its
        // 11-character limit, so the shown name stays as it was.
        assertEquals("昵称不能超过11个字", ShadowToast.getTextOfLatestToast());
        assertEquals(name, profile.tvNickName.getText().toString());

        tap(profile.findViewById(R.id.layout_dx_code));
        // Confirming the dialog with no code typed must be refused.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("抖讯号不能为空", ShadowToast.getTextOfLatestToast());
    }
}
