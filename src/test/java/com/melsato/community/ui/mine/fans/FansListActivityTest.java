/*
 * Two accounts follow the user on the test backend, then the user is signed in and
 * FansListActivity is opened. The test checks the newest-first order, taps the follow state on one
 * fan's row to follow back, and waits for both accounts on the backend to show the new link.
 * Tapping the avatar must start UserHomeActivity for that fan.
 */
package com.melsato.community.ui.mine.fans;

import static com.melsato.community.TestScreens.tap;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.user.UserHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Account;
import backend.BackendServer;

/** FansListActivity: my fans, following one back, opening one's home. */
@RunWith(RobolectricTestRunner.class)
public class FansListActivityTest {

    @Test
    public void fansAreListedFollowedBackAndOpened() throws Exception {
        BackendServer backend = TestBackend.start();
        TestBackend.pointApp(AppContext.getInstance());
        Token me = TestBackend.login("13708000901");
        Token first = TestBackend.login("13708000902");
        Token second = TestBackend.login("13708000903");
        // The second follow comes last, so newest-first puts the second account at data index 0.
        TestBackend.send("set_user_follow", "token", first.token, "followid", me.userid);
        TestBackend.send("set_user_follow", "token", second.token, "followid", me.userid);
        TestBackend.signIn(AppContext.getInstance(), "13708000901");
        // Kept as a reference so the wait below can poll its following set after the tap.
        Account mine = backend.accounts().account(me.userid);

        FansListActivity activity = Robolectric.buildActivity(FansListActivity.class, new Intent()).setup().get();
        waitUntil(() -> activity.adapter.getData().size() == 2);
        assertEquals(second.userid, activity.adapter.getData().get(0).userid);
        // row 0 of the list is the divider header
        waitUntil(() -> activity.rv.getChildCount() > 2);
        View row = activity.rv.getChildAt(2);
        assertEquals("用户0902", ((TextView) row.findViewById(R.id.tv_nick_name)).getText().toString());

        tap(row.findViewById(R.id.tv_state));
        // The label changes as soon as the tap is made, while the backend change is waited for
        // below.
        assertEquals("互相关注", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        waitUntil(() -> mine.following.contains(first.userid));
        assertTrue(backend.accounts().account(first.userid).fans.contains(me.userid));

        tap(row.findViewById(R.id.iv_avatar));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        // The fan's id travels as a long extra named userId.
        assertEquals(first.userid, home.getLongExtra("userId", 0));
    }
}
