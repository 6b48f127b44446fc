/*
 * Publishes posts through the release screen against a local backend shared by the class. It also
 * checks the screen that lists circle types. The helper opens the release screen with a given
 * intent and waits until the circle chips load. Tests cover pictures with a chosen circle and
 * visibility, a recorded video with its cover, and swapping pictures for a picked video. They also
 * cover refusing a video of the size limit. Each publishing test reads the newest stored post and
 * fetches its uploaded files back over HTTP.
 */
package com.melsato.community.ui.release;

import static com.melsato.community.TestScreens.find;
import static com.melsato.community.TestScreens.row;
import static com.melsato.community.TestScreens.tap;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.CircleType;
import com.melsato.community.entity.Token;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;
import backend.Posts;

/** ReleaseNewsActivity with DynamicPressionActivity: publishing pictures or a video in a circle with a visibility; ReleaseTypeActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseNewsActivityTest {
    private static BackendServer backend;
    /**
     * Static so the circle is made once and reused by every test; 0 means not yet made.
     */
    private static int circle;
    private Token me;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void signIn() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        if (circle == 0)
            circle = backend.addCircle("发帖测试圈", "", null);
        me = TestBackend.signIn(AppContext.getInstance(), "13708000701");
    }

    private static ReleaseNewsActivity open(Intent intent) throws Exception {
        ReleaseNewsActivity activity = Robolectric.buildActivity(ReleaseNewsActivity.class, intent).setup().get();
        // The circle chips come from a network call, and picking a circle needs them loaded.
        waitUntil(() -> activity.tfl_type.getChildCount() > 0);
        return activity;
    }

    /**
     * The name is made unique with the nanosecond clock so that repeated files never collide; the
     * content is zero bytes of the given size.
     */
    private static File file(String name, int size) throws Exception {
        File file = new File(AppContext.getInstance().getExternalCacheDir(), "release" + System.nanoTime() + name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void picturesArePublishedInTheChosenCircleForMeOnly() throws Exception {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(file(".png", 16).getAbsolutePath());
            picked.add(media);
        }
        // Pictures arrive as a parcelable list under "uriList", the way a picker would hand them
        // over.
        ReleaseNewsActivity activity = open(new Intent().putParcelableArrayListExtra("uriList", picked));
        assertEquals(2, activity.pickerView.getDataList().size());
        tap(find(activity.tfl_type, "发帖测试圈"));
        activity.et_content.setText("周末去爬山");

        tap(activity.openTypeTv);
        // The visibility screen is started for a result, so its intent comes from the for-result
        // queue.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        DynamicPressionActivity visibility = Robolectric.buildActivity(DynamicPressionActivity.class, started).setup().get();
        tap(visibility.findViewById(R.id.rl_myself_visible));
        tap(visibility.findViewById(R.id.tv_submit_press));
        // Passes the visibility screen's result back, as the system would when it closes.
        shadowOf(activity).receiveResult(started, shadowOf(visibility).getResultCode(), shadowOf(visibility).getResultIntent());
        assertEquals("仅自己可见", activity.openTypeTv.getText().toString());

        tap(activity.tv_publish_dynamic);
        waitUntil(activity::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        Posts.StoredPost post = backend.posts().posts().get(0);
        assertEquals(me.userid, post.userId);
        assertEquals(circle, post.circleId);
        assertEquals("周末去爬山", post.text);
        // The "仅自己可见" choice is stored as open type 3.
        assertEquals(3, post.openType);
        assertEquals(2, post.pictures.size());
        assertTrue(fetch(post.pictures.get(0)).length > 0);
    }

    @Test
    public void aRecordedVideoIsPublishedWithItsCover() throws Exception {
        File video = file(".mp4", 2048);
        // Robolectric's metadata retriever returns no frames unless one is registered for the
        // path, so an 8x8 bitmap is added at time 1 for the app to take as the video cover.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ReleaseNewsActivity activity = open(new Intent().putExtra("path", video.getAbsolutePath()).putExtra("videoDuration", 9000L));
        activity.et_content.setText("我的小视频");
        tap(activity.tv_publish_dynamic);
        waitUntil(activity::isFinishing);
        Posts.StoredPost post = backend.posts().posts().get(0);
        assertEquals("我的小视频", post.text);
        // Type 1 marks a video post; the video bytes come back at their full 2048 length.
        assertEquals(1, post.type);
        assertEquals(2048, fetch(post.video).length);
        assertTrue(fetch(post.cover).length > 0);
    }

    @Test
    public void aVideoPickedAfterThePicturesWereDeletedIsPublishedAlone() throws Exception {
        LocalMedia picture = new LocalMedia();
        picture.setPath(file(".png", 16).getAbsolutePath());
        ReleaseNewsActivity activity = open(new Intent().putParcelableArrayListExtra("uriList", new ArrayList<>(Collections.singletonList(picture))));
        RecyclerView grid = (RecyclerView) activity.pickerView.getChildAt(0);
        // In the first grid cell, child 1 removes the picture, as the empty list after it shows;
        // the same position then holds the add cell whose child 0 starts the gallery.
        tap(((ViewGroup) row(grid, 0)).getChildAt(1));
        assertTrue(activity.pickerView.getDataList().isEmpty());
        tap(((ViewGroup) row(grid, 0)).getChildAt(0));
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        File video = file(".mp4", 2048);
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        LocalMedia clip = new LocalMedia();
        clip.setPath(video.getAbsolutePath());
        clip.setMimeType("video/mp4");
        // The video MIME type is what makes the screen treat the pick as a video and not a
        // picture.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(clip))));
        activity.et_content.setText("换成视频");
        tap(activity.tv_publish_dynamic);
        waitUntil(activity::isFinishing);
        Posts.StoredPost post = backend.posts().posts().get(0);
        assertEquals(1, post.type);
        assertEquals(2048, fetch(post.video).length);
    }

    @Test
    public void aVideoOf80MbOrMoreIsRefused() throws Exception {
        File video = file(".mp4", 0);
        try (RandomAccessFile sparse = new RandomAccessFile(video, "rw")) {
            // setLength makes a sparse file of exactly 80 × 1024 × 1024 = 83,886,080 bytes without
            // writing them, so the test hits the limit exactly.
            sparse.setLength(80L * 1024 * 1024);
        }
        int before = backend.posts().posts().size();
        ReleaseNewsActivity activity = open(new Intent().putExtra("path", video.getAbsolutePath()));
        tap(activity.tv_publish_dynamic);
        assertEquals("视频过大，无法上传。", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any upload, so the stored post count stays unchanged.
        assertEquals(before, backend.posts().posts().size());
        // Deleted by hand because the sparse file reports 80 MB, unlike the small files other
        // tests leave behind.
        video.delete();
    }

    @Test
    public void theCircleTypeListShowsTheTypesItIsGiven() throws Exception {
        ArrayList<CircleType> types = new ArrayList<>();
        for (String name : new String[]{"旅行", "美食"}) {
            CircleType type = new CircleType();
            type.circlename = name;
            types.add(type);
        }
        ReleaseTypeActivity activity = Robolectric.buildActivity(ReleaseTypeActivity.class, new Intent().putExtra("typeList", types)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_type_list);
        // Two types given give exactly two rows, in the given order.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("美食", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }
}
