/*
 * Drives CircleTypeActivity under Robolectric against an in-process backend that is started once
 * for the class. Before each test the app-wide context is pointed at that backend again. The test
 * adds a circle and signs in, then finds the circle in the list on the first page and taps its
 * join button. It checks the membership the backend stored, then refreshes the second page and
 * waits for the circle to appear there with join status "1". Tapping the same button again leaves
 * the circle, and tapping the row checks that CircleActivity is started with the circle's id.
 */
package com.melsato.community.ui.circle_type;

import static com.melsato.community.TestScreens.row;
import static com.melsato.community.TestScreens.tap;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.CircleType;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.circle.CircleActivity;
import com.melsato.community.ui.circle_type.adapter.CircleTypeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** CircleTypeActivity: the recommended and followed circles, joining and leaving one, opening one. */
@RunWith(RobolectricTestRunner.class)
public class CircleTypeActivityTest {
    /**
     * Shared by every test in the class and filled once by startBackend; a test's circles and
     * members stay in it for later tests.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    /**
     * Selects the tab first so that its fragment is the pager's current page, then takes that
     * fragment's list with id rv; the fragment's view must already exist, or getView returns null.
     */
    private static RecyclerView page(CircleTypeActivity activity, int tab) {
        activity.pager.setCurrentItem(tab);
        return activity.pagerAdapter.getItem(tab).getView().findViewById(R.id.rv);
    }

    @Test
    public void circlesAreJoinedLeftAndOpened() throws Exception {
        int circle = backend.addCircle("发现测试圈", "可以加入的圈子", null);
        Token me = TestBackend.signIn(AppContext.getInstance(), "13708000201");
        CircleTypeActivity activity = Robolectric.buildActivity(CircleTypeActivity.class, new Intent()).setup().get();
        RecyclerView recommended = page(activity, 0);
        waitUntil(() -> recommended.getAdapter().getItemCount() > 0);
        List<CircleType> circles = ((CircleTypeAdapter) recommended.getAdapter()).getData();
        // get() throws if the added circle is absent from the loaded page, which fails the test
        // before any tap is made.
        int at = circles.indexOf(circles.stream().filter(c -> c.id == circle).findFirst().get());
        assertEquals("0", circles.get(at).join_status);
        // Scrolling first gives position at a bound row, so row(recommended, at) has a view whose
        // name and join button can be read.
        recommended.scrollToPosition(at);
        assertEquals("发现测试圈", ((TextView) row(recommended, at).findViewById(R.id.tv_name)).getText().toString());

        tap(row(recommended, at).findViewById(R.id.tv_join));
        // Waits on the membership the backend stored, not on the button text, so the join request
        // itself is what gets checked.
        waitUntil(() -> backend.posts().circles().get(circle).members.contains(me.userid));
        RecyclerView followed = page(activity, 1);
        ((SmartRefreshLayout) followed.getParent()).autoRefresh();
        waitUntil(() -> ((CircleTypeAdapter) followed.getAdapter()).getData().stream().anyMatch(c -> c.id == circle && "1".equals(c.join_status)));

        // Returns to the first tab so that the recommended row is on screen again; the same
        // tv_join button now sends a leave.
        activity.pager.setCurrentItem(0);
        tap(row(recommended, at).findViewById(R.id.tv_join));
        waitUntil(() -> !backend.posts().circles().get(circle).members.contains(me.userid));
        assertFalse(backend.posts().circles().get(circle).members.contains(me.userid));

        // A tap on the row itself, outside tv_join, opens the circle; the start intent carries the
        // circle id as the int extra "id".
        tap(row(recommended, at));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(circle, opened.getIntExtra("id", 0));
        // circles is the adapter's own data list, so after leaving, the item at position at is
        // back to join status "0".
        assertTrue(circles.get(at).join_status.equals("0"));
    }
}
