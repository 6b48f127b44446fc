/*
 * Builds its own data on the test backend: a circle, one post by the user, and likes on it from
 * two other accounts sent through post_likes with type check. It then signs that user into the app
 * and opens FabulousActivity. Two entries are expected, the later like first.
 */
package com.melsato.community.ui.mine.fabulous;

import static com.melsato.community.TestScreens.row;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** FabulousActivity (获赞): the likes my posts received, the latest first. */
@RunWith(RobolectricTestRunner.class)
public class FabulousActivityTest {

    @Test
    public void theLikesOnMyPostsAreListed() throws Exception {
        BackendServer backend = TestBackend.start();
        TestBackend.pointApp(AppContext.getInstance());
        int circle = backend.addCircle("获赞测试圈", "", null);
        Token me = TestBackend.login("13708000801");
        TestBackend.publish(me.token, circle, "会被点赞的帖子");
        // The first post in the backend's list is taken as the one just published, which holds
        // only if no other post comes before it.
        String post = backend.posts().posts().get(0).id;
        // The like ending 0802 is sent first and the one ending 0803 second, so newest-first puts
        // 0803 at index 0.
        for (String mobile : new String[]{"13708000802", "13708000803"})
            TestBackend.send("post_likes", "token", TestBackend.login(mobile).token, "postsid", post, "type", "check");
        // Earlier calls only obtained tokens; this one signs the post's author into the app, whose
        // likes the screen lists.
        TestBackend.signIn(AppContext.getInstance(), "13708000801");

        FabulousActivity activity = Robolectric.buildActivity(FabulousActivity.class, new Intent()).setup().get();
        // The list loads asynchronously, so the test polls until both likes are in.
        waitUntil(() -> activity.adapter.getData().size() == 2);
        RecyclerView list = activity.rv;
        assertEquals("用户0803", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("赞了你的帖子：会被点赞的帖子", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("用户0802", activity.adapter.getData().get(1).getUsername());
    }
}
