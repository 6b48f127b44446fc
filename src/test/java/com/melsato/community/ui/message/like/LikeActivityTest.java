/*
 * Drives the interaction-notice screen against a local test backend. The signed-in user publishes
 * one post, which then gets one like and 24 comments. The test waits for the message tab's row to
 * show 25 unread and taps it, then replays the started intent as LikeActivity. That screen must
 * show a first page of 20, add the last 5 after a scroll to the bottom and stop loading. The
 * liker's row must open UserHomeActivity with the liker's id, and its work image must open
 * PostContentActivity with the post id.
 */
package com.melsato.community.ui.message.like;

import static com.melsato.community.ui.message.MessageFragmentTest.await;
import static com.melsato.community.ui.message.MessageFragmentTest.home;
import static com.melsato.community.ui.message.MessageFragmentTest.row;
import static com.melsato.community.ui.message.MessageFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.detail.PostContentActivity;
import com.melsato.community.ui.main.MainActivity;
import com.melsato.community.ui.user.UserHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** J147: the likes and comments on my posts (互动通知) from the 消息 tab, 20 a page, opening the user or the post. */
@RunWith(RobolectricTestRunner.class)
public class LikeActivityTest {
    /**
     * Started once for the class; the app is pointed at it again before each test.
     */
    private static BackendServer backend;
    /**
     * Assigned in the test and torn down in close() through pause, stop and destroy.
     */
    private ActivityController<MainActivity> home;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    @After
    public void close() {
        // Runs work still queued on the main looper before the activity is taken down.
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().stop().destroy();
        // The socket manager is a single shared instance, so its connection is dropped here rather
        // than left open for a later test.
        SocketManager.getInstance().disconnect();
    }

    /** The row of {@code username}, scrolled into a list laid out in a short window. */
    private static View notice(LikeActivity activity, String username) {
        // Finds the adapter position by a linear search over the loaded data. A name that is not
        // loaded runs past the end and throws.
        RecyclerView list = activity.rv;
        int position = 0;
        while (!username.equals(activity.adapter.getData().get(position).username))
            position++;
        list.scrollToPosition(position);
        // A 300 px tall window holds only a few rows, so the scroll decides which rows are bound.
        // Without this measure and layout pass, findViewHolderForAdapterPosition has no laid-out
        // holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theLikesAndCommentsOnMyPostListAndLeadToTheUserAndThePost() throws Exception {
        int circle = backend.addCircle("互动测试圈", "", null);
        Token me = TestBackend.signIn(AppContext.getInstance(), "13711001001");
        TestBackend.publish(me.token, circle, "我的第一帖");
        String post;
        // The lock matches the one other backend reads in these tests use. The post is taken as
        // the first in the backend's list.
        synchronized (backend) {
            post = backend.posts().posts().get(0).id;
        }
        Token liker = TestBackend.login("13711001002");
        Token commenter = TestBackend.login("13711001003");
        // One like plus 24 comments makes 25 notices: a first page of 20 and a second page of 5.
        TestBackend.send("post_likes", "token", liker.token, "postsid", post, "type", "check");
        for (int i = 1; i <= 24; i++)
            TestBackend.send("createComment", "token", commenter.token, "postsid", post, "message", "评论" + i);

        home = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.getInstance(), MainActivity.class));
        MainActivity main = home(home, me);
        await(() -> row(main, "互动通知") != null && "25".equals(text(row(main, "互动通知"), R.id.tv_unread_num)));
        row(main, "互动通知").findViewById(R.id.cl_content).performClick();
        // The click only records the started intent, so the test builds LikeActivity from that
        // same intent itself.
        LikeActivity activity = Robolectric.buildActivity(LikeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> activity.adapter.getData().size() == 20);
        // The scroll goes far past the end so the list reaches its bottom and asks for the next
        // page.
        activity.rv.scrollBy(0, 100000);
        await(() -> activity.adapter.getData().size() == 25);
        // After the page of 5, which is shorter than 20, the layout must no longer report loading.
        assertFalse(activity.layout.isLoading());
        View like = notice(activity, "用户1002");
        assertEquals("赞了你的作品", text(like, R.id.tv_notice_desc));

        // The row body and its work image lead to different screens, so each click is checked
        // against the next started intent.
        like.performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(liker.userid, user.getLongExtra("userId", 0));
        like.findViewById(R.id.iv_work).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(post, opened.getStringExtra("id"));
    }
}
