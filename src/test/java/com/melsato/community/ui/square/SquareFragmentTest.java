/*
 * Exercises the square tab of MainActivity end to end against a local backend: circle shortcuts,
 * banners, the paged and refreshable newest feed, the hot and mine filters, and every action on a
 * post card. openSquare builds MainActivity, switches the bottom bar to the square tab and waits
 * for circle shortcuts before returning. feed then selects a pager tab and waits for its
 * PostAdapter to hold data. Tests seed data through the backend before opening the screen, then
 * poll the backend's stored accounts and posts to confirm what each tap sent. One circle and one
 * peer account are created on first use and reused by later tests.
 */
package com.melsato.community.ui.square;

import static com.melsato.community.TestScreens.choose;
import static com.melsato.community.TestScreens.find;
import static com.melsato.community.TestScreens.row;
import static com.melsato.community.TestScreens.tap;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Post;
import com.melsato.community.entity.Token;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.circle.CircleActivity;
import com.melsato.community.ui.circle_type.CircleTypeActivity;
import com.melsato.community.ui.detail.PostContentActivity;
import com.melsato.community.ui.main.MainActivity;
import com.melsato.community.ui.mine.share.ShareActivity;
import com.melsato.community.ui.search.SearchActivity;
import com.melsato.community.ui.square.adapter.PostAdapter;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.ui.view.BottomBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Account;
import backend.BackendServer;
import backend.Posts;

/** The square tab of MainActivity: banners, circle shortcuts, the four feeds and the post-card actions on them. */
@RunWith(RobolectricTestRunner.class)
public class SquareFragmentTest {
    private static BackendServer backend;
    /**
     * Id of the circle that every published post goes into; shared because it is created only
     * once.
     */
    private static int circle;
    /**
     * Second account that publishes the posts, so the signed-in user acts on someone else's posts.
     */
    private static Token peer;
    /**
     * Signed in afresh before each test; its userid is what the backend records for likes, follows
     * and reports.
     */
    private Token me;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void signIn() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        // peer is static, so this block runs only in the first test of the class, and the circle
        // and peer account are reused afterwards.
        if (peer == null) {
            circle = backend.addCircle("广场测试圈", "广场上的圈子", null);
            peer = TestBackend.login("13708000002");
        }
        me = TestBackend.signIn(AppContext.getInstance(), "13708000001");
    }

    /** MainActivity connects the chat socket; other test classes start with none. */
    @After
    public void closeSocket() {
        SocketManager.getInstance().disconnect();
    }

    /**
     * Builds MainActivity fully and selects bottom bar item 1. It returns the SquareFragment only
     * after circle shortcuts have loaded, so callers can read circle data at once.
     */
    private static SquareFragment openSquare() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) activity.findViewById(R.id.bottomBar)).getItem(1).performClick();
        // The fragment is found by type among the activity's fragments rather than by position or
        // tag.
        SquareFragment square = (SquareFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SquareFragment).findFirst().get();
        waitUntil(() -> square.circleAdapter.getData().size() > 0);
        return square;
    }

    /** The list of feed {@code tab} (0 最新, 1 推荐, 2 热门, 3 我的), once it shows a reply. */
    private static RecyclerView feed(SquareFragment square, int tab) throws Exception {
        square.pager.setCurrentItem(tab);
        // Reads the list from the page fragment's own view, which exists once the pager has made
        // that tab current.
        RecyclerView list = square.pagerAdapter.getItem(tab).getView().findViewById(R.id.rv);
        // Waits for both an attached adapter and a non-empty reply, because the adapter can be set
        // before any posts arrive.
        waitUntil(() -> list.getAdapter() != null && !((PostAdapter) list.getAdapter()).getData().isEmpty());
        return list;
    }

    /**
     * Row 0 is the first post in the adapter's data, which is the newest in the newest feed.
     */
    private static Post top(RecyclerView list) {
        return ((PostAdapter) list.getAdapter()).getData().get(0);
    }

    private static File file(String name) throws Exception {
        // The given name becomes the temp file's suffix, which gives the file its extension. The
        // content is four bytes.
        File file = File.createTempFile("post", name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    @Test
    public void bannersAndCircleShortcutsShowAndOpen() throws Exception {
        backend.addBanner("http://127.0.0.1/banner-a.png");
        SquareFragment square = openSquare();
        // The banner's first child is the ViewPager holding the images; the wait requires at least
        // one page from the banner just added.
        ViewPager banners = (ViewPager) square.banner.getChildAt(0);
        waitUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() > 0);
        assertTrue(square.circleAdapter.getData().stream().anyMatch(c -> c.circlename.equals("广场测试圈")));

        // Finds the test circle's position by id rather than assuming it is at position 0.
        int at = square.circleAdapter.getData().indexOf(square.circleAdapter.getData().stream()
                .filter(c -> c.id == circle).findFirst().get());
        // Scrolls first so that the row at that position is laid out before row fetches it.
        square.rv.scrollToPosition(at);
        tap(row(square.rv, at));
        // Robolectric's getNextStartedActivity removes the intent it returns, so each later check
        // here sees only the intent from its own tap.
        Intent opened = shadowOf(square.getActivity()).getNextStartedActivity();
        assertEquals(CircleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(circle, opened.getIntExtra("id", 0));

        tap(square.getView().findViewById(R.id.btn_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(square.getActivity()).getNextStartedActivity().getComponent().getClassName());
        tap(square.getView().findViewById(R.id.btn_all_circle));
        assertEquals(CircleTypeActivity.class.getName(), shadowOf(square.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newestFeedRefreshesAndPages() throws Exception {
        // Twenty-one posts is one more than the twenty the first page holds, which forces a second
        // page.
        for (int i = 1; i <= 21; i++)
            TestBackend.publish(peer.token, circle, "分页帖子" + i);
        SquareFragment square = openSquare();
        RecyclerView list = feed(square, 0);
        PostAdapter adapter = (PostAdapter) list.getAdapter();
        assertEquals(20, adapter.getData().size());
        // The newest post, number 21, heads the list, so the feed is ordered newest first.
        assertEquals("分页帖子21", top(list).text);

        // Scrolling far past the end triggers loading the next page; post 1, the oldest, arrives
        // only then.
        list.scrollBy(0, 100000);
        waitUntil(() -> adapter.getData().size() > 20);
        assertTrue(adapter.getData().stream().anyMatch(p -> "分页帖子1".equals(p.text)));

        // A 22nd post, this time with one image attached.
        TestBackend.publish(peer.token, circle, "刷新后的帖子", file(".png"));
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        waitUntil(() -> "刷新后的帖子".equals(top(list).text));
        // After refresh the list is back to twenty, so refresh replaces the paged data with the
        // first page instead of prepending to it.
        assertEquals(20, adapter.getData().size());
        assertEquals(1, top(list).picList.size());
        list.scrollToPosition(0);
        // Scrolls back to the top so that row 0 is laid out and its content view can be read.
        assertEquals("刷新后的帖子", ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void hotAndMineFiltersReloadTheirTabs() throws Exception {
        TestBackend.publish(peer.token, circle, "热门帖子");
        // Index 0 is taken as the post just published. Its views are set to 1000 so that it leads
        // the weekly ranking in the hot tab.
        backend.posts().posts().get(0).views = 1000;
        SquareFragment square = openSquare();
        RecyclerView newest = feed(square, 0);
        // The like is made here so that the mine tab's liked filter later has this post to return.
        tap(row(newest, 0).findViewById(R.id.likes));
        waitUntil(() -> backend.posts().posts().get(0).likes.containsKey(me.userid));

        RecyclerView hot = feed(square, 2);
        // The filter button is shared by the tabs and acts on whichever tab is current, so the
        // pager is switched before each tap.
        tap(square.getView().findViewById(R.id.btn_screen));
        choose("周榜");
        waitUntil(() -> "热门帖子".equals(top(hot).text));

        // Not fetched through feed, because feed's non-empty wait could return on the data the tab
        // already held before the filter changed.
        RecyclerView mine = square.pagerAdapter.getItem(3).getView().findViewById(R.id.rv);
        square.pager.setCurrentItem(3);
        tap(square.getView().findViewById(R.id.btn_screen));
        choose("点赞过的");
        // the tab showed 关注过的 (loaded before the like) until the liked posts arrive
        waitUntil(() -> !((PostAdapter) mine.getAdapter()).getData().isEmpty() && "1".equals(top(mine).likes_status));
        assertEquals("热门帖子", top(mine).text);
        // Every row is liked, so the filter replaced the tab's earlier contents rather than adding
        // to them.
        assertTrue(((PostAdapter) mine.getAdapter()).getData().stream().allMatch(p -> "1".equals(p.likes_status)));
    }

    @Test
    public void postCardLikeFollowReportViewAndOpen() throws Exception {
        // Gives every media source a 60000 ms duration so that the video card's player can be
        // prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A video post made of a four-byte cover image and a four-byte clip.
        TestBackend.publishVideo(peer.token, circle, "视频帖子", file(".jpg"), file(".mp4"));
        Posts.StoredPost post = backend.posts().posts().get(0);
        Account mine = backend.accounts().account(me.userid);
        SquareFragment square = openSquare();
        RecyclerView list = feed(square, 0);
        // The same card view is kept for all the taps that follow, so each assertion reads the
        // state left by the previous action.
        View card = row(list, 0);

        TextView likes = card.findViewById(R.id.likes);
        tap(likes);
        waitUntil(() -> post.likes.containsKey(me.userid));
        assertEquals("1", likes.getText().toString());
        // Element 0 of the compound drawables is the left one; the shadow reports which resource
        // it was inflated from, which tells the liked icon from the unliked one.
        assertEquals(R.drawable.ic_collection_yes, shadowOf(likes.getCompoundDrawables()[0]).getCreatedFromResId());
        tap(likes);
        // Only this user liked the post, so unliking leaves the like map empty.
        waitUntil(() -> post.likes.isEmpty());
        assertEquals(R.drawable.ic_collection_no, shadowOf(likes.getCompoundDrawables()[0]).getCreatedFromResId());

        tap(card.findViewById(R.id.follow));
        waitUntil(() -> mine.following.contains(peer.userid));

        tap(card.findViewById(R.id.report));
        // Two successive choices: the action in the card's menu, then the report reason.
        choose("举报");
        choose("广告");
        // Checked right after choosing, before waiting for the report to reach the backend.
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> backend.posts().reports.stream().anyMatch(r -> r.postId.equals(post.id) && r.reporterId == me.userid));

        // The play control is located by its text, not by id.
        tap(find(card, "▶"));
        // One play counts exactly one view on the post and adds the post to the viewer's watched
        // list.
        waitUntil(() -> post.views == 1);
        assertTrue(mine.watchedPosts.contains(post.id));

        tap(card.findViewById(R.id.thumb));
        Intent home = shadowOf(square.getActivity()).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        // The user home intent carries the publisher's id as a long extra.
        assertEquals(peer.userid, home.getLongExtra("userId", 0));
        tap(card.findViewById(R.id.circletype));
        assertEquals(circle, shadowOf(square.getActivity()).getNextStartedActivity().getIntExtra("id", 0));
        tap(card.findViewById(R.id.btn_share));
        assertEquals(ShareActivity.class.getName(), shadowOf(square.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // Tapping the card body rather than a control opens the detail screen, which is passed the
        // post id as a string extra.
        tap(card);
        Intent detail = shadowOf(square.getActivity()).getNextStartedActivity();
        assertEquals(PostContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(post.id, detail.getStringExtra("id"));
    }
}
