package com.melsato.community.ui.video;

import static com.melsato.community.TestScreens.row;
import static com.melsato.community.TestScreens.tap;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Post;
import com.melsato.community.entity.Token;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.circle.CircleActivity;
import com.melsato.community.ui.main.MainActivity;
import com.melsato.community.ui.mine.share.ShareActivity;
import com.melsato.community.ui.set.real.RealPersonActivity;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.ui.view.BottomBar;
import com.melsato.community.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;
import backend.Posts;

/** J53–J55: the 抖贴 tab of MainActivity, its three short-video feeds, the post taps and the comment sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoFragmentTest {
    /**
     * Shared for the whole class; circle and peer are created once under the peer == null guard
     * and survive between tests because they are static.
     */
    private static BackendServer backend;
    private static int circle;
    private static Token peer;
    /**
     * Rebuilt by every openFeed call.
     */
    private MainActivity home;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void device() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        if (peer == null) {
            circle = backend.addCircle("抖贴测试圈", "", null);
            // The peer is logged in only on the backend; its token publishes posts, while each
            // test signs its own account into the app.
            peer = TestBackend.login("13715000002");
        }
        // the device plays whatever the feed hands its player; the screen draws its frames as the clock goes, so the
        // app's timers keep pace with the real time its repeat guard counts
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeSocket() {
        // SocketManager is reached through a singleton, so its connection is closed here between
        // tests.
        SocketManager.getInstance().disconnect();
    }

    /**
     * A temp file with the prefix trill and the given name as suffix, holding four bytes; only the
     * suffix tells cover from video.
     */
    private static File file(String name) throws Exception {
        File file = File.createTempFile("trill", name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    /** A video post of the peer, now the newest. */
    private static Posts.StoredPost publish(String text) throws Exception {
        // The peer uploads a .png cover and an .mp4 video into the test circle.
        TestBackend.publishVideo(peer.token, circle, text, file(".png"), file(".mp4"));
        // Index 0 is the newest post, and the returned record is the backend's live object, so
        // later reads of views, likes and comments see updates.
        return backend.posts().posts().get(0);
    }

    /** The 抖贴 tab as MainActivity opens on it: its 最新 feed, once it shows {@code top} first. */
    private VideoFragment2 openFeed(Posts.StoredPost top) throws Exception {
        Thread.sleep(820); // past the repeat guard of whatever was tapped before
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tab() is null until MainActivity has added the fragment, and firstPage stays null until
        // the tab has made its first page.
        waitUntil(() -> tab() != null && tab().firstPage != null);
        ShortVideoFragment tab = tab();
        VideoFragment2 feed = tab.firstPage;
        // Matching on top's id keeps posts from an earlier load, or an older post first, from
        // ending the wait.
        waitUntil(() -> !feed.posts.isEmpty() && feed.posts.get(0).id.equals(top.id));
        // the 推荐 page fills itself a second after it is made
        waitUntil(() -> !tab.secondPage.posts.isEmpty());
        return feed;
    }

    /**
     * Returns the first ShortVideoFragment among the activity's support fragments, or null while
     * none has been added.
     */
    private ShortVideoFragment tab() {
        return (ShortVideoFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShortVideoFragment).findFirst().orElse(null);
    }

    /**
     * Null until the player has created its MediaPlayer; otherwise the URI the shadow was given,
     * which tests compare with Uri.parse(post.video).
     */
    private static Uri playing(VideoFragment2 feed) {
        return feed.player.getPlayer() == null ? null : shadowOf(feed.player.getPlayer()).getSourceUri();
    }

    @Test
    public void theNewestClipPlaysAtOnceLoopsIsCountedAndASwipePlaysTheNext() throws Exception {
        Posts.StoredPost older = publish("海边日落");
        Posts.StoredPost newest = publish("山顶云海");
        Token me = TestBackend.signIn(AppContext.getInstance(), "13715000001");
        VideoFragment2 feed = openFeed(newest);

        View first = row(feed.mRecyclerView, 0);
        assertEquals("山顶云海", ((TextView) first.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("抖贴测试圈", ((TextView) first.findViewById(R.id.tvCircleName)).getText().toString());
        // Playback starts without any tap, once the newest row is shown.
        waitUntil(() -> feed.player.isPlaying());
        assertEquals(Uri.parse(newest.video), playing(feed));
        assertTrue(feed.player.getPlayer().isLooping());
        // The single player view is moved into row 0's player_container.
        assertEquals(first.findViewById(R.id.player_container), feed.player.getParent());
        // The player's fullscreen button is hidden in this feed.
        assertEquals(View.GONE, feed.player.findViewById(com.mx.oblenex.R.id.mxFullscreenBtn).getVisibility());
        // The backend counts one view while the clip plays.
        waitUntil(() -> newest.views == 1);
        // The quotes around the id keep id 12 from matching inside a stored 123.
        assertTrue(UserPrefs.getPostId(AppContext.getInstance()).contains("\"" + newest.id + "\""));
        assertTrue(backend.accounts().account(me.userid).watchedPosts.contains(newest.id));

        // Scrolling to row 1 must move the same player into that row and switch it to the older
        // clip's URI.
        feed.mRecyclerView.smoothScrollToPosition(1);
        waitUntil(() -> Uri.parse(older.video).equals(playing(feed)) && feed.player.isPlaying());
        assertEquals(row(feed.mRecyclerView, 1).findViewById(R.id.player_container), feed.player.getParent());
        waitUntil(() -> older.views == 1);

        // another bottom tab pauses the clip
        ((BottomBar) home.findViewById(R.id.bottomBar)).getItem(1).performClick();
        // Checked at once after the click, with no wait.
        assertFalse(feed.player.isPlaying());
    }

    @Test
    public void aClipBeyondTheFreeViewsIsNotCountedAndSaysSo() throws Exception {
        // The same account is used first on the backend and later in the app.
        Token me = TestBackend.login("13715000011");
        // Five views are counted on the backend first, so the sixth post is past the free
        // allowance this test expects.
        for (int i = 0; i < 5; i++)
            TestBackend.send("view_counter", "token", me.token, "postsid", publish("看过的" + i).id);
        Posts.StoredPost newest = publish("第六条");
        TestBackend.signIn(AppContext.getInstance(), "13715000011");
        openFeed(newest);
        waitUntil(() -> "免费观看次数已用完，开通VIP可继续观看".equals(ShadowToast.getTextOfLatestToast()));
        // The refused view is not counted: the post's view count stays 0.
        assertEquals(0, newest.views);
    }

    @Test
    public void aGuestWatchesButIsAskedToLogInForActions() throws Exception {
        Posts.StoredPost newest = publish("游客也能看");
        TestBackend.guest(AppContext.getInstance(), "device-of-short-video-test");
        // Login status 0 makes the app treat the guest as logged out.
        UserPrefs.setLoginStatus(AppContext.getInstance(), 0);
        VideoFragment2 feed = openFeed(newest);
        waitUntil(() -> feed.player.isPlaying());

        tap(row(feed.mRecyclerView, 0).findViewById(R.id.ivLike));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The like is refused in the app, and no like reaches the backend.
        assertTrue(newest.likes.isEmpty());
    }

    @Test
    public void likeFollowShareAndTheUserAndCircleOpen() throws Exception {
        Posts.StoredPost newest = publish("点个赞吧");
        Token me = TestBackend.signIn(AppContext.getInstance(), "13715000003");
        VideoFragment2 feed = openFeed(newest);
        View first = row(feed.mRecyclerView, 0);
        TextView like = first.findViewById(R.id.ivLike);

        tap(like);
        // The count updates at once in the row, while the backend update comes later; the second
        // tap takes it back to 0 and clears the like.
        assertEquals("1", like.getText().toString());
        waitUntil(() -> newest.likes.containsKey(me.userid));
        tap(like);
        assertEquals("0", like.getText().toString());
        waitUntil(() -> newest.likes.isEmpty());

        tap(first.findViewById(R.id.ivFollow));
        waitUntil(() -> backend.accounts().account(me.userid).following.contains(peer.userid));

        // Each getNextStartedActivity call takes the oldest unread start, so the checks below must
        // follow the tap order.
        ShadowActivity screen = shadowOf(home);
        tap(first.findViewById(R.id.ivShare));
        assertEquals(ShareActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        tap(first.findViewById(R.id.ivAvatar));
        Intent user = screen.getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), user.getComponent().getClassName());
        // Both the avatar and the username open the peer's home, with the peer's id as the long
        // extra userId.
        assertEquals(peer.userid, user.getLongExtra("userId", 0));
        tap(first.findViewById(R.id.tvUsername));
        assertEquals(peer.userid, screen.getNextStartedActivity().getLongExtra("userId", 0));
        tap(first.findViewById(R.id.iv_circle_icon));
        Intent circlePage = screen.getNextStartedActivity();
        assertEquals(CircleActivity.class.getName(), circlePage.getComponent().getClassName());
        // The circle page gets the circle id as an int extra named id.
        assertEquals(circle, circlePage.getIntExtra("id", 0));
    }

    @Test
    public void theCommentSheetListsCommentsAndSendsMine() throws Exception {
        Posts.StoredPost newest = publish("来聊聊");
        // The peer's comment exists on the backend before the feed loads, so row 0 shows a count
        // of 1.
        TestBackend.send("createComment", "token", peer.token, "postsid", newest.id, "message", "沙发");
        Token me = TestBackend.signIn(AppContext.getInstance(), "13715000004");
        VideoFragment2 feed = openFeed(newest);
        TextView count = row(feed.mRecyclerView, 0).findViewById(R.id.ivComment);
        assertEquals("1", count.getText().toString());

        tap(count);
        // Tapping the count opens the comment dialog, taken as the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView comments = sheet.findViewById(R.id.id_comment_recycler_view);
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        TextView title = sheet.findViewById(R.id.id_comment_title_view);
        assertEquals("1条评论", title.getText().toString());

        View send = sheet.findViewById(R.id.id_comment_input_send);
        tap(send);
        // An empty input is refused with a toast before anything is sent.
        waitUntil(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) sheet.findViewById(R.id.id_comment_input_edit)).setText("真好看");
        tap(send);
        // After sending, the list, the dialog title and the row count all show 2.
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("2条评论", title.getText().toString());
        assertEquals("2", count.getText().toString());
        // The new comment is stored second, after the peer's, under my user id.
        assertEquals("真好看", newest.comments.get(1).message);
        assertEquals(me.userid, newest.comments.get(1).userId);
    }

    @Test
    public void theRecommendAndHotTabsListTheMostLikedAndHottestFirst() throws Exception {
        Posts.StoredPost liked = publish("大家都喜欢");
        // Three other accounts like the first post, so it has three likes while the newer post has
        // none.
        for (String mobile : new String[]{"13715000006", "13715000007", "13715000008"})
            TestBackend.send("post_likes", "token", TestBackend.login(mobile).token, "postsid", liked.id, "type", "check");
        Posts.StoredPost newer = publish("还没人看");
        TestBackend.signIn(AppContext.getInstance(), "13715000005");
        VideoFragment2 newestFeed = openFeed(newer);
        ShortVideoFragment tab = (ShortVideoFragment) newestFeed.getParentFragment();

        // Type 1 is the recommend page at pager index 1, sorted by likes; type 2 is the hot page
        // at index 2, sorted by heat.
        for (int type = 1; type <= 2; type++) {
            // each page fills itself when it is reached, with no pull down
            tap(type == 1 ? tab.tabTwo : tab.tabThree);
            VideoFragment2 feed = type == 1 ? tab.secondPage : tab.thirdPage;
            assertEquals(type, tab.pager.getCurrentItem());
            // The feed must include the newer post, so the check covers a list loaded after both
            // posts exist.
            waitUntil(() -> !feed.posts.isEmpty() && indexOf(feed.posts, newer) >= 0);
            // The page plays its own first post once it is reached.
            waitUntil(() -> feed.player.isPlaying() && Uri.parse(feed.posts.get(0).videoList.file).equals(playing(feed)));
            List<Post> shown = feed.posts;
            for (int i = 1; i < shown.size(); i++) {
                // Stored records are looked up by id, so the ordering is checked against the
                // backend's counts at that moment.
                Posts.StoredPost before = backend.posts().post(shown.get(i - 1).id), after = backend.posts().post(shown.get(i).id);
                // Neighbours must not increase: each post has at least the likes, or the heat, of
                // the one after it.
                assertTrue(type == 1 ? before.likes.size() >= after.likes.size() : heat(before) >= heat(after));
            }
            assertTrue(shown.stream().allMatch(p -> p.videoList != null));
            // The liked post has 3 likes, so a heat of at least 3, while the newer post has no
            // likes or comments; it must come first on both pages.
            assertTrue(indexOf(shown, liked) >= 0 && indexOf(shown, liked) < indexOf(shown, newer));
        }
    }

    /**
     * Ids are compared with equals, and -1 means the post is not shown.
     */
    private static int indexOf(List<Post> shown, Posts.StoredPost post) {
        for (int i = 0; i < shown.size(); i++)
            if (shown.get(i).id.equals(post.id))
                return i;
        return -1;
    }

    /**
     * Heat counts likes, comments and views equally: 3 likes, 1 comment and 2 views give 6.
     */
    private static int heat(Posts.StoredPost p) {
        return p.likes.size() + p.comments.size() + p.views;
    }

    @Test
    public void theEndOfTheFeedLoadsTheNextPage() throws Exception {
        // 21 posts make one more than the first page of 20 that the feed loads.
        for (int i = 0; i < 21; i++)
            publish("第" + i + "条");
        TestBackend.signIn(AppContext.getInstance(), "13715000009");
        VideoFragment2 feed = openFeed(backend.posts().posts().get(0));
        assertEquals(20, feed.posts.size());
        Thread.sleep(820);
        // Reaching the last row of the first page, row 19, loads the next page.
        feed.mRecyclerView.smoothScrollToPosition(19);
        waitUntil(() -> feed.posts.size() > 20);
        // The adapter must show every loaded post, not only the first page.
        assertEquals(feed.posts.size(), feed.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theRealNameButtonAsksAGuestToLogInAndOpensVerification() throws Exception {
        Posts.StoredPost newest = publish("实名");
        TestBackend.signIn(AppContext.getInstance(), "13715000010");
        VideoFragment2 feed = openFeed(newest);
        ShortVideoFragment tab = (ShortVideoFragment) feed.getParentFragment();
        tap(tab.realNameButton);
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The verification screen is started for a result.
        ShadowActivity.IntentForResult verify = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RealPersonActivity.class.getName(), verify.intent.getComponent().getClassName());

        // After the status is set to 0, the same button gives a toast instead of a start.
        UserPrefs.setLoginStatus(AppContext.getInstance(), 0);
        tap(tab.realNameButton);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
