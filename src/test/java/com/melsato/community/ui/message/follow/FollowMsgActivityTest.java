/*
 * Tests the follow lists reached from the message tab. New-follower notices (followType 1002) are
 * opened from the 新的关注 row, and the people the user follows are opened directly with 1001. The
 * item helper lays the RecyclerView out at a fixed size before returning a child row, and follows
 * reads the backend's following set under its lock. Tests check row labels against that backend
 * state, the guard against a quick second tap, the link to a user's home page, and the retry of a
 * page that fails while the backend is down.
 */
package com.melsato.community.ui.message.follow;

import static com.melsato.community.ui.message.MessageFragmentTest.await;
import static com.melsato.community.ui.message.MessageFragmentTest.follow;
import static com.melsato.community.ui.message.MessageFragmentTest.home;
import static com.melsato.community.ui.message.MessageFragmentTest.row;
import static com.melsato.community.ui.message.MessageFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import com.melsato.community.ui.Screens;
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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J100: new-follower notices (1002) from the 消息 tab and the people I follow (1001), following back, opening a user. */
@RunWith(RobolectricTestRunner.class)
public class FollowMsgActivityTest {
    private static BackendServer backend;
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
        // Runs whatever is still queued on the main looper before the screen is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        if (home != null)
            home.pause().stop().destroy();
        SocketManager.getInstance().disconnect();
    }

    /**
     * Measures and lays out the list each call so rows changed by a tap are rebound before the
     * child is read.
     */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(position);
    }

    static boolean follows(Token fan, Token followed) {
        synchronized (backend) {
            // following holds the ids of the users this account follows.
            return backend.accounts().account(fan.userid).following.contains(followed.userid);
        }
    }

    @Test
    public void newFollowersShowOnTheTabAndOneIsFollowedBack() throws Exception {
        Token me = TestBackend.signIn(AppContext.getInstance(), "13711000801");
        Token first = TestBackend.login("13711000802");
        Token second = TestBackend.login("13711000803");
        follow(first, me);
        follow(me, first);
        // Spaces the follows a second apart so the second user's follow is the newer one, which
        // the tab's last message and the list's top row then show.
        Thread.sleep(1000);
        follow(second, me);
        home = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.getInstance(), MainActivity.class));
        MainActivity main = home(home, me);
        // Two follows of me (first and second) make an unread count of 2 on the tab row.
        await(() -> row(main, "新的关注") != null && "2".equals(text(row(main, "新的关注"), R.id.tv_unread_num)));
        assertEquals("用户0803关注了你", text(row(main, "新的关注"), R.id.tv_last_message));

        row(main, "新的关注").findViewById(R.id.cl_content).performClick();
        FollowMsgActivity activity = Robolectric.buildActivity(FollowMsgActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> activity.adapter.getData().size() == 2);
        assertEquals("用户0803", text(item(activity.rv, 0), R.id.tv_name));
        // The newest follower is not yet followed back, while first, already followed back, shows
        // as mutual.
        assertEquals("＋关注TA", text(item(activity.rv, 0), R.id.tv_follow));
        assertEquals("互相关注", text(item(activity.rv, 1), R.id.tv_follow));

        Screens.tap(item(activity.rv, 0).findViewById(R.id.tv_follow));
        assertEquals("互相关注", text(item(activity.rv, 0), R.id.tv_follow));
        await(() -> follows(me, second));
        // a second tap right away is refused
        item(activity.rv, 0).findViewById(R.id.tv_follow).performClick();
        assertEquals("不能频繁点击！", ShadowToast.getTextOfLatestToast());
        assertTrue(follows(me, second));

        Screens.tap(item(activity.rv, 1).findViewById(R.id.thumb));
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(first.userid, user.getLongExtra("userId", 0));
    }

    @Test
    public void thePeopleIFollowAreListedAndOneIsUnfollowed() throws Exception {
        Token me = TestBackend.signIn(AppContext.getInstance(), "13711000804");
        Token followed = TestBackend.login("13711000805");
        follow(me, followed);
        FollowMsgActivity activity = Screens.open(FollowMsgActivity.class, host -> FollowMsgActivity.start(host, 1001));
        await(() -> activity.adapter.getData().size() == 1);
        assertEquals("用户0805", text(item(activity.rv, 0), R.id.tv_name));
        assertEquals("互相关注", text(item(activity.rv, 0), R.id.tv_follow));

        Screens.tap(item(activity.rv, 0).findViewById(R.id.tv_follow));
        assertEquals("＋关注TA", text(item(activity.rv, 0), R.id.tv_follow));
        await(() -> !follows(me, followed));
        assertFalse(follows(me, followed));
    }

    @Test
    public void aPageThatFailsEndsTheLoadAndIsAskedForAgain() throws Exception {
        Token me = TestBackend.signIn(AppContext.getInstance(), "13711000820");
        // Follows 21 users (numbers 13711000821 to 13711000841), one more than the 20 the first
        // page loads.
        for (int i = 1; i <= 21; i++)
            follow(me, TestBackend.login(String.valueOf(13711000820L + i)));
        FollowMsgActivity activity = Screens.open(FollowMsgActivity.class, host -> FollowMsgActivity.start(host, 1001));
        await(() -> activity.adapter.getData().size() == 20);

        // the network is down while the second page is asked for
        backend.stop();
        try {
            // Lays the list out so it has rows to scroll; scrolling far down starts loading the
            // next page.
            item(activity.rv, 0);
            activity.rv.scrollBy(0, 100000);
            assertTrue(activity.layout.isLoading());
            await(() -> !activity.layout.isLoading());
        } finally {
            // Restarted and the app pointed at it again inside finally, so the server is back even
            // if the asserts above fail.
            backend.start();
            TestBackend.start();
            TestBackend.pointApp(AppContext.getInstance());
        }
        // Scrolling away and back down asks for the failed page again, which now brings in the
        // 21st user.
        activity.rv.scrollBy(0, -100000);
        activity.rv.scrollBy(0, 100000);
        await(() -> activity.adapter.getData().size() == 21);
    }
}
