/*
 * Checks PostContentActivity against posts that a second account publishes to a shared circle on
 * an in-process backend. The backend, the circle and that peer account live in static fields and
 * are created once for all tests. Before each test the app is signed in as its own account, and
 * the shadow MediaPlayer is made to report a 60 s clip. Each test publishes its post, takes the
 * newest one at index 0 of the backend's post list, and opens it through open(), which waits until
 * the activity has loaded postInfo. Assertions then read both the activity's views and the
 * backend's stored post, likes, follows, reports and view counts.
 */
package com.melsato.community.ui.detail;

import static com.melsato.community.TestScreens.choose;
import static com.melsato.community.TestScreens.find;
import static com.melsato.community.TestScreens.row;
import static com.melsato.community.TestScreens.tap;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.mine.share.ShareActivity;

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
import java.nio.file.Files;

import backend.Account;
import backend.BackendServer;
import backend.Posts;

/** PostContentActivity: a post's content, pictures or video, comments, writing one, and the post-card actions. */
@RunWith(RobolectricTestRunner.class)
public class PostContentActivityTest {
    private static BackendServer backend;
    /**
     * Static so that the circle and peer created by the first signIn are reused by every later
     * test.
     */
    private static int circle;
    private static Token peer;
    /**
     * Per test: the token of the account the app is signed in as.
     */
    private Token me;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void signIn() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        // peer is null only before the first test of a run, so the circle and the peer account are
        // created once, not once per test.
        if (peer == null) {
            circle = backend.addCircle("详情测试圈", "", null);
            peer = TestBackend.login("13708000402");
        }
        me = TestBackend.signIn(AppContext.getInstance(), "13708000401");
        // The provider answers for any data source with a 60000 ms duration and a preparation
        // delay of 0, so a video can be prepared and played in the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * setup() takes the activity through create, start and resume; the wait for postInfo means
     * every assertion after open() sees the loaded post.
     */
    private static PostContentActivity open(Posts.StoredPost post) throws Exception {
        PostContentActivity activity = Robolectric.buildActivity(PostContentActivity.class,
                new android.content.Intent().putExtra("id", post.id)).setup().get();
        waitUntil(() -> activity.postInfo != null);
        return activity;
    }

    /**
     * The name argument becomes the temp file's suffix, so ".png" or ".mp4" gives the file its
     * extension; its content is three bytes.
     */
    private static File file(String name) throws Exception {
        File file = File.createTempFile("detail", name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void aPicturePostShowsItsContentAndPicturesOpenTheViewer() throws Exception {
        TestBackend.publish(peer.token, circle, "两张图的帖子", file(".png"), file(".png"));
        // Index 0 is taken as the post just published, the newest in the backend's list.
        Posts.StoredPost post = backend.posts().posts().get(0);
        PostContentActivity activity = open(post);
        assertEquals("用户0402", activity.tvName.getText().toString());
        assertEquals("两张图的帖子", activity.tvContent.getText().toString());
        assertEquals("详情测试圈", activity.tvCircleName.getText().toString());
        // Zero, because no view has been counted for this post yet.
        assertEquals("浏览量：0", activity.tvViews.getText().toString());
        assertEquals(View.GONE, activity.videoPlayer.getVisibility());
        assertEquals(2, activity.pictureAdapter.getData().size());
        // The picture list keeps the backend's stored file names, in upload order.
        assertEquals(post.pictures.get(1), activity.pictureAdapter.getData().get(1).file);

        // Tapping the picture in row 1 opens the image viewer as a dialog, which the next two
        // lines look for in the latest dialog's content view.
        tap(row(activity.rv1, 1).findViewById(R.id.pv));
        assertTrue(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content) != null);
        assertTrue(((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0) instanceof ImageViewerPopupView);
    }

    @Test
    public void commentsAreListedAndWritten() throws Exception {
        TestBackend.publish(peer.token, circle, "等评论的帖子");
        Posts.StoredPost post = backend.posts().posts().get(0);
        PostContentActivity activity = open(post);
        // The comment list must first finish loading empty, so the later size check of 1 sees only
        // the comment written here.
        waitUntil(() -> activity.commentAdapter.getData().isEmpty());

        tap(activity.findViewById(R.id.btn_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        // Sending with an empty input only shows a toast; no comment is added.
        tap(input.findViewById(R.id.btn_send));
        assertEquals("请输入内容...", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_input)).setText("写得真好");
        tap(input.findViewById(R.id.btn_send));
        waitUntil(() -> activity.commentAdapter.getData().size() == 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("写得真好", ((TextView) row(activity.rv2, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("用户0401", ((TextView) row(activity.rv2, 0).findViewById(R.id.tv_user_nickname)).getText().toString());
        // The backend records the signed-in account, not the post's author, as the comment's
        // writer.
        assertEquals(me.userid, post.comments.get(0).userId);
    }

    @Test
    public void aVideoPostIsLikedFollowedReportedCountedAndShared() throws Exception {
        TestBackend.publishVideo(peer.token, circle, "详情里的视频", file(".jpg"), file(".mp4"));
        Posts.StoredPost post = backend.posts().posts().get(0);
        Account mine = backend.accounts().account(me.userid);
        PostContentActivity activity = open(post);
        assertEquals(View.VISIBLE, activity.videoPlayer.getVisibility());
        assertEquals("关注TA", activity.tvFollow.getText().toString());
        assertEquals("帖子详情", ((TextView) activity.findViewById(R.id.toolbar_tv_content)).getText().toString());

        tap(activity.btnLike);
        // The like count in the button changes at once, before the backend has stored the like,
        // which the next line waits for.
        assertEquals("1", activity.btnLike.getText().toString());
        waitUntil(() -> post.likes.containsKey(me.userid));
        tap(activity.tvFollow);
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", activity.tvFollow.getText().toString());
        // The follow is stored on the signed-in account's following set.
        waitUntil(() -> mine.following.contains(peer.userid));
        tap(activity.findViewById(R.id.btn_more));
        // Choosing a report reason takes two steps: "举报" in the more sheet, then the reason, which
        // the backend stores with the post id.
        choose("举报");
        choose("威胁");
        waitUntil(() -> backend.posts().reports.stream().anyMatch(r -> r.postId.equals(post.id) && "威胁".equals(r.reason)));
        // find looks up the player's play control by its text; starting playback is what counts a
        // view, both on the post and in the account's watched list.
        tap(find(activity.videoPlayer, "▶"));
        waitUntil(() -> post.views == 1);
        assertTrue(mine.watchedPosts.contains(post.id));
        tap(activity.findViewById(R.id.btn_share));
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likeAndFollowBeforeThePostHasLoadedDoNothing() throws Exception {
        TestBackend.publish(peer.token, circle, "还在加载的帖子");
        Posts.StoredPost post = backend.posts().posts().get(0);
        PostContentActivity activity;
        // the backend answers after the taps, as on a slow network
        synchronized (backend) {
            activity = Robolectric.buildActivity(PostContentActivity.class,
                    new android.content.Intent().putExtra("id", post.id)).setup().get();
            // Both taps happen while postInfo is still null; the later checks show the post loads
            // normally and no like reaches the backend.
            tap(activity.btnLike);
            tap(activity.tvFollow);
        }
        waitUntil(() -> activity.postInfo != null);
        assertEquals("还在加载的帖子", activity.tvContent.getText().toString());
        assertTrue(post.likes.isEmpty());
    }

    @Test
    public void aVideoIsLockedOnceTheFreeViewsAreUsed() throws Exception {
        Token viewer = TestBackend.login("13708000403");
        // The viewer account reaches five viewed posts through direct view_counter calls, each on
        // a fresh post at index 0, without opening any screen.
        for (int i = 0; i < 5; i++) {
            TestBackend.publish(peer.token, circle, "看过的帖子" + i);
            RequestBuilder view = new RequestBuilder();
            view.setFunc("view_counter");
            view.put("token", viewer.token);
            view.put("postsid", backend.posts().posts().get(0).id);
            // blockingFirst waits for each response, so all five views are counted before the
            // video is published.
            UploadManager.getInstance().getService().submit(view.sign()).blockingFirst();
        }
        TestBackend.publishVideo(peer.token, circle, "看不了的视频", file(".jpg"), file(".mp4"));
        Posts.StoredPost post = backend.posts().posts().get(0);
        // The app signs in as the same viewer only now, so it opens the video with its views used
        // up.
        TestBackend.signIn(AppContext.getInstance(), "13708000403");
        PostContentActivity activity = open(post);
        // With the free views used, the player shows the locked notice and hides the play control.
        assertEquals(View.VISIBLE, find(activity.videoPlayer, "免费观看次数已用完").getVisibility());
        assertEquals(View.GONE, find(activity.videoPlayer, "▶").getVisibility());
    }
}
