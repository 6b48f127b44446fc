/*
 * Tests FollowActivity opened with followType 1001, listing the people the signed-in user follows.
 * It reuses the backend that FollowMsgActivityTest starts, so that class's follows helper reads
 * the same server these tests change. The first test turns one row's follow off and on again,
 * checking the label right after each tap and polling the backend until its state agrees. The
 * second follows two users and shows that the top row stands for the one followed last: tapping it
 * unfollows the second user, and the next row unfollows the first.
 */
package com.melsato.community.ui.message.follow;

import static com.melsato.community.ui.message.MessageFragmentTest.await;
import static com.melsato.community.ui.message.MessageFragmentTest.follow;
import static com.melsato.community.ui.message.MessageFragmentTest.text;
import static com.melsato.community.ui.message.follow.FollowMsgActivityTest.follows;
import static com.melsato.community.ui.message.follow.FollowMsgActivityTest.item;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J100 on FollowActivity: the people I follow (followType 1001), unfollowing and following again from the list. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Delegating sets FollowMsgActivityTest's static backend, which its follows helper reads.
        FollowMsgActivityTest.startBackend();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    @Test
    public void theFollowToggleUnfollowsAndFollowsAgain() throws Exception {
        Token me = TestBackend.signIn(AppContext.getInstance(), "13711000901");
        Token followed = TestBackend.login("13711000902");
        follow(me, followed);
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class,
                new Intent(AppContext.getInstance(), FollowActivity.class).putExtra("followType", 1001)).setup().get();
        await(() -> activity.adapter.getData().size() == 1);
        assertEquals("用户0902", text(item(activity.rv, 0), R.id.tv_name));

        Screens.tap(item(activity.rv, 0).findViewById(R.id.tv_follow));
        // The label is checked right after the tap, while the backend change is awaited by
        // polling.
        assertEquals("关注TA", text(item(activity.rv, 0), R.id.tv_follow));
        await(() -> !follows(me, followed));
        Screens.tap(item(activity.rv, 0).findViewById(R.id.tv_follow));
        assertEquals("已关注", text(item(activity.rv, 0), R.id.tv_follow));
        await(() -> follows(me, followed));
    }

    @Test
    public void eachRowUnfollowsItsOwnUser() throws Exception {
        Token me = TestBackend.signIn(AppContext.getInstance(), "13711000911");
        Token first = TestBackend.login("13711000912");
        Token second = TestBackend.login("13711000913");
        follow(me, first);
        follow(me, second);
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class,
                new Intent(AppContext.getInstance(), FollowActivity.class).putExtra("followType", 1001)).setup().get();
        await(() -> activity.adapter.getData().size() == 2);

        Screens.tap(item(activity.rv, 0).findViewById(R.id.tv_follow));
        // The top row unfollows the user followed last, so rows run newest first.
        await(() -> !follows(me, second));
        Screens.tap(item(activity.rv, 1).findViewById(R.id.tv_follow));
        assertEquals("关注TA", text(item(activity.rv, 1), R.id.tv_follow));
        await(() -> !follows(me, first));
    }
}
