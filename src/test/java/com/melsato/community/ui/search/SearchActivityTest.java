/*
 * Searches posts and users by keyword against a local backend. It shares one circle and one peer
 * account across the class, while each test signs a fresh session into the app. The search helper
 * opens the screen, types the keyword and taps search. Each fragment then loads its list from the
 * server. The post test runs every card action, as the liked-posts list does. The user test
 * follows a matching user and opens their home page. The last test shows that blank keywords are
 * refused both on screen and by the server.
 */
package com.melsato.community.ui.search;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.User;
import com.melsato.community.ui.circle.CircleActivity;
import com.melsato.community.ui.detail.PostContentActivity;
import com.melsato.community.ui.square.adapter.PostAdapter;
import com.melsato.community.ui.user.UserHomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
import java.util.List;

import backend.Account;
import backend.BackendServer;
import backend.Posts;

/** SearchActivity: a keyword searched in posts (with the post-card actions) and in users (with follow). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private static BackendServer backend;
    /**
     * Static, with peer: made once in the first setUp and kept for later tests, since the backend
     * lives for the whole class.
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
        // A null peer marks the first test of the run, which is when the circle and peer account
        // still have to be made.
        if (peer == null) {
            circle = backend.addCircle("搜索测试圈", "", null);
            peer = TestBackend.login("13708000102");
        }
        me = TestBackend.signIn(AppContext.getInstance(), "13708000101");
    }

    private static SearchActivity search(String keyword) throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.et_text)).setText(keyword);
        // Search runs on the tap; the results arrive later, so callers must wait for the lists.
        tap(activity.findViewById(R.id.search));
        return activity;
    }

    private static File file(String name) throws Exception {
        File file = File.createTempFile("search", name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void postsWithTheKeywordAreListedAndTheirCardsAct() throws Exception {
        // Gives every media source a 60000 ms duration with no delay so that the card's player can
        // prepare the tiny video file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestBackend.publish(peer.token, circle, "没有那个词的帖子");
        TestBackend.publishVideo(peer.token, circle, "会飞的鲸鱼视频", file(".jpg"), file(".mp4"));
        // Index 0 holds the video post, published last, which is the only one that contains the
        // keyword.
        Posts.StoredPost post = backend.posts().posts().get(0);
        Account mine = backend.accounts().account(me.userid);
        SearchActivity activity = search("飞的鲸鱼");
        // Post results live in a fragment's own view, so the list is found there and not on the
        // activity.
        RecyclerView list = activity.postListFragment.getView().findViewById(R.id.rv_search_posts);
        waitUntil(() -> ((PostAdapter) list.getAdapter()).getData().size() == 1);
        View card = row(list, 0);
        assertEquals("会飞的鲸鱼视频", ((TextView) card.findViewById(R.id.content)).getText().toString());

        tap(card.findViewById(R.id.likes));
        waitUntil(() -> post.likes.containsKey(me.userid));
        tap(card.findViewById(R.id.follow));
        waitUntil(() -> mine.following.contains(peer.userid));
        tap(card.findViewById(R.id.report));
        choose("");
        choose("");
        waitUntil(() -> backend.posts().reports.stream().anyMatch(r -> r.postId.equals(post.id) && r.reporterId == me.userid));
        tap(find(card, "▶"));
        waitUntil(() -> post.views == 1);

        tap(card.findViewById(R.id.thumb));
        assertEquals(UserHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(card.findViewById(R.id.circletype));
        assertEquals(CircleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(card);
        assertEquals(post.id, shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void usersWithTheKeywordAreListedFollowedAndOpened() throws Exception {
        Token other = TestBackend.login("13708000103");
        SearchActivity activity = search("0103");
        RecyclerView list = activity.userFragment.getView().findViewById(R.id.rv_users);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        List<User> users = ((com.melsato.community.ui.search.users.SearchUserAdapter) list.getAdapter()).getData();
        // The user list may match more users than the new one, so its position is looked up by
        // user id and scrolled into view before reading its row.
        int at = users.indexOf(users.stream().filter(u -> u.userid == other.userid).findFirst().get());
        list.scrollToPosition(at);
        assertEquals("用户0103", ((TextView) row(list, at).findViewById(R.id.tv_user_name)).getText().toString());

        tap(row(list, at).findViewById(R.id.tv_follow));
        waitUntil(() -> backend.accounts().account(other.userid).fans.contains(me.userid));
        tap(row(list, at));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        // The home page gets the user id as a long extra; 0 is the default if it is missing.
        assertEquals(other.userid, home.getLongExtra("userId", 0));
    }

    @Test
    public void anEmptyKeywordIsRefused() throws Exception {
        // A keyword of only spaces counts as empty on screen.
        SearchActivity activity = search("   ");
        assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());
        // a pull that the server refuses ends
        SmartRefreshLayout layout = activity.postListFragment.getView().findViewById(R.id.layout_search_posts);
        // A forced refresh sends the blank keyword to the server, which refuses it with its own
        // message, without the trailing "！".
        layout.autoRefresh();
        waitUntil(() -> "搜索内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // The refresh must stop spinning even though the request failed.
        waitUntil(() -> !layout.isRefreshing());
    }
}
