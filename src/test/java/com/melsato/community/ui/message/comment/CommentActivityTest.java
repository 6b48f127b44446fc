/*
 * Checks the list of comments others wrote on the signed-in user's posts. It publishes a post in a
 * new circle, has a second account comment on it, adds the owner's own reply and a like from the
 * commenter, then expects exactly one row: the other user's comment. The RecyclerView is measured
 * and laid out at a fixed 1080x2000, so it has child rows to read and click. A tap on the row must
 * open the commenter's home page, and a tap on its iv_share view must open the post.
 */
package com.melsato.community.ui.message.comment;

import static com.melsato.community.ui.message.MessageFragmentTest.await;
import static com.melsato.community.ui.message.MessageFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.detail.PostContentActivity;
import com.melsato.community.ui.user.UserHomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** J146: the comments others wrote on my posts, opening the commenter or the post. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    @Test
    public void theCommentsOnMyPostsListAndLeadToTheUserAndThePost() throws Exception {
        int circle = backend.addCircle("评论测试圈", "", null);
        Token me = TestBackend.signIn(AppContext.getInstance(), "13711001101");
        TestBackend.publish(me.token, circle, "求评论");
        String post;
        synchronized (backend) {
            // The first post in the backend's list, read under the backend's lock.
            post = backend.posts().posts().get(0).id;
        }
        Token commenter = TestBackend.login("13711001102");
        TestBackend.send("createComment", "token", commenter.token, "postsid", post, "message", "写得好");
        // The owner's own reply and the like are sent too, and the list must still settle at one
        // row.
        TestBackend.send("createComment", "token", me.token, "postsid", post, "message", "谢谢");
        TestBackend.send("post_likes", "token", commenter.token, "postsid", post, "type", "check");

        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class,
                new Intent(AppContext.getInstance(), CommentActivity.class)).setup().get();
        await(() -> activity.adapter.getData().size() == 1);
        RecyclerView list = activity.rv;
        // Until it is measured and laid out, the RecyclerView has no child views to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View row = list.getChildAt(0);
        assertEquals("用户1102", text(row, R.id.tv_name));
        assertEquals("写得好", text(row, R.id.tv_content));

        row.performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), user.getComponent().getClassName());
        // The default of 0 would fail the match if the userId extra were missing.
        assertEquals(commenter.userid, user.getLongExtra("userId", 0));
        row.findViewById(R.id.iv_share).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(post, opened.getStringExtra("id"));
    }
}
