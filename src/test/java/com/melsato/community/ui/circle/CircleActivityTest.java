/*
 * Tests CircleActivity against the test backend: the header and join menu, the newest and hottest
 * post tabs, and the actions on a post card. The backend starts once for the class. Before each
 * test the app is pointed at it and the test account signs in again. The circle and a second
 * account are created only on the first run.
 */
package com.melsato.community.ui.circle;

import static com.melsato.community.TestScreens.choose;
import static com.melsato.community.TestScreens.find;
import static com.melsato.community.TestScreens.row;
import static com.melsato.community.TestScreens.tap;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.square.adapter.PostAdapter;
import com.melsato.community.ui.user.UserHomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;

import backend.Account;
import backend.BackendServer;
import backend.Posts;

/** CircleActivity: the circle's header and join menu, its newest and hottest posts, and the post-card actions. */
@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {
    private static BackendServer backend;
    /**
     * The circle id and peer are static, so they carry across test instances. signIn uses peer
     * being null as its first-run check.
     */
    private static int circle;
    private static Token peer;
    private Token me;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void signIn() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        if (peer == null) {
            circle = backend.addCircle("圈子页测试圈", "这个圈子的介绍", null);
            peer = TestBackend.login("13708000302");
        }
        me = TestBackend.signIn(AppContext.getInstance(), "13708000301");
    }

    private static CircleActivity open() throws Exception {
        Intent intent = new Intent(AppContext.getInstance(), CircleActivity.class).putExtra("id", circle);
        CircleActivity activity;
        // the backend answers once the first frame has built the menu, as a device's first frame comes before the reply
        synchronized (backend) {
            activity = Robolectric.buildActivity(CircleActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Returns only once circlePosts is non-null, which the tests rely on before reading the
        // header or the tabs.
        waitUntil(() -> activity.circlePosts != null);
        return activity;
    }

    /**
     * Selects the page, then waits until that page's PostAdapter holds at least one post. Tab 0 is
     * newest and tab 1 is hottest.
     */
    private static RecyclerView tab(CircleActivity activity, int tab) throws Exception {
        activity.pager.setCurrentItem(tab);
        RecyclerView list = activity.pagerAdapter.getItem(tab).getView().findViewById(R.id.rv);
        waitUntil(() -> !((PostAdapter) list.getAdapter()).getData().isEmpty());
        return list;
    }

    /**
     * A three-byte temp file whose name ends with the given suffix, for example .jpg or .mp4,
     * because File.createTempFile appends it.
     */
    private static File file(String name) throws Exception {
        File file = File.createTempFile("circle", name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void headerShowsTheCircleAndTheMenuJoinsAndLeaves() throws Exception {
        CircleActivity activity = open();
        assertEquals("圈子页测试圈", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("这个圈子的介绍", activity.tvDescribe.getText().toString());
        assertEquals("加入", activity.menu.getItem(0).getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.menu_join);
        // the title follows the server's answer, not the tap
        waitUntil(() -> "已加入".equals(activity.menu.getItem(0).getTitle().toString()));
        // Joining is checked on both sides: the menu title, and the backend's member set for the
        // circle.
        waitUntil(() -> backend.posts().circles().get(circle).members.contains(me.userid));
        shadowOf(activity).clickMenuItem(R.id.menu_join);
        waitUntil(() -> "加入".equals(activity.menu.getItem(0).getTitle().toString()));
        waitUntil(() -> !backend.posts().circles().get(circle).members.contains(me.userid));
    }

    @Test
    public void newestAndHottestPostsAreListed() throws Exception {
        // Two posts go into this circle and one into another. older is taken from index 0 right
        // after it is published, so index 0 holds the latest post. Its 50 views make it lead the
        // hottest list, while the later post leads the newest.
        TestBackend.publish(peer.token, circle, "圈里较早的帖子");
        Posts.StoredPost older = backend.posts().posts().get(0);
        TestBackend.publish(peer.token, circle, "圈里最新的帖子");
        TestBackend.publish(peer.token, backend.addCircle("别的圈", "", null), "别的圈的帖子");
        older.views = 50;
        CircleActivity activity = open();
        RecyclerView newest = tab(activity, 0);
        assertEquals("圈里最新的帖子", ((PostAdapter) newest.getAdapter()).getData().get(0).text);
        assertEquals("圈里最新的帖子", ((TextView) row(newest, 0).findViewById(R.id.content)).getText().toString());
        // The hottest list must start with the earlier post and contain only this circle's posts,
        // which leaves out the other circle's post.
        RecyclerView hottest = tab(activity, 1);
        assertEquals("圈里较早的帖子", ((PostAdapter) hottest.getAdapter()).getData().get(0).text);
        ((PostAdapter) hottest.getAdapter()).getData().forEach(p -> assertEquals(circle, p.circleid));
    }

    @Test
    public void postCardsLikeFollowReportCountAndOpen() throws Exception {
        // A 60 s duration for every media source lets the video card's clip be played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestBackend.publishVideo(peer.token, circle, "圈里的视频", file(".jpg"), file(".mp4"));
        Posts.StoredPost post = backend.posts().posts().get(0);
        Account mine = backend.accounts().account(me.userid);
        CircleActivity activity = open();
        // The first card of the newest tab is the video post just published.
        View card = row(tab(activity, 0), 0);

        tap(card.findViewById(R.id.likes));
        waitUntil(() -> post.likes.containsKey(me.userid));
        tap(card.findViewById(R.id.follow));
        waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, mine.following.contains(peer.userid));
        tap(card.findViewById(R.id.report));
        // Report choices are picked by their shown text: first the report action, then the reason
        // 骗子. That reason must reach the backend as the stored reason.
        choose("举报");
        choose("骗子");
        waitUntil(() -> backend.posts().reports.stream().anyMatch(r -> r.postId.equals(post.id) && "骗子".equals(r.reason)));
        // The card's play control, found by its ▶ text, adds one view on the backend.
        tap(find(card, "▶"));
        waitUntil(() -> post.views == 1);

        // Tapping the thumbnail opens UserHomeActivity. Tapping the card itself opens the post,
        // with its id in the "id" extra.
        tap(card.findViewById(R.id.thumb));
        assertEquals(UserHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(card);
        assertEquals(post.id, shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }
}
