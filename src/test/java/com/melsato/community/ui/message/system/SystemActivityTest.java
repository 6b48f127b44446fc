/*
 * Publishes 21 system notices for a signed-in user, then checks both the message tab of
 * MainActivity and the SystemActivity list it opens. The notice row has to reach an unread count
 * of 21, the overall badge 22, and the backend has to record every notice as acked. Clicking the
 * row yields the next started intent, and that intent is used to build SystemActivity. The first
 * page holds 20 notices with the newest first, scrolling to the end brings in the 21st, and a
 * refresh drops the list back to 20.
 */
package com.melsato.community.ui.message.system;

import static com.melsato.community.ui.message.MessageFragmentTest.await;
import static com.melsato.community.ui.message.MessageFragmentTest.badge;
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
import com.melsato.community.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** J145: system notices, published by the operator, reach the 消息 tab and list on SystemActivity 20 a page. */
@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {
    private static BackendServer backend;
    /**
     * Set by the test and torn down in close, which would throw if a test left it unset.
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
        // Runs the main looper's pending work before the activity is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().stop().destroy();
        // The socket manager is a singleton, so it is disconnected to keep its connection out of
        // the next test.
        SocketManager.getInstance().disconnect();
    }

    /** The list laid out in a short window, so that it scrolls. */
    private static RecyclerView laidOut(SystemActivity activity) {
        // Each call measures and lays the list out again, at 300 pixels high, so that only a few
        // rows fit and the rest have to be reached by scrolling.
        RecyclerView list = activity.rv;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        return list;
    }

    @Test
    public void theNoticesArriveOnTheTabAndListTwentyAPage() throws Exception {
        Token me = TestBackend.signIn(AppContext.getInstance(), "13711000301");
        // Twenty-one is one more than a page of 20, so the last notice must come from a second
        // page.
        for (int i = 1; i <= 21; i++)
            backend.publishSystemNotice(me.userid, "通知" + i, "内容" + i);
        home = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.getInstance(), MainActivity.class));
        MainActivity main = home(home, me);
        // Notices arrive over the network, so the row and its unread count are polled rather than
        // read once.
        await(() -> row(main, "系统通知") != null && "21".equals(text(row(main, "系统通知"), R.id.tv_unread_num)));
        await(() -> badge(main) == 22);
        // the app has acked each notice: none is sent again
        await(() -> backend.unackedNotices(me.userid) == 0);

        row(main, "系统通知").findViewById(R.id.cl_content).performClick();
        SystemActivity activity = Robolectric.buildActivity(SystemActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> activity.adapter.getData().size() == 20);
        // Newest first: notice 21 sits at index 0 and notice 1 at index 20.
        assertEquals("通知21", activity.adapter.getData().get(0).title);
        assertEquals("内容21", text(laidOut(activity).getChildAt(0), R.id.tv_content));

        // A scroll of 100000 pixels goes past the end of a 300-pixel window, reaching the last
        // row.
        laidOut(activity).scrollBy(0, 100000);
        await(() -> activity.adapter.getData().size() == 21);
        assertEquals("通知1", activity.adapter.getData().get(20).title);
        // The loading flag must be cleared once the second page is in.
        assertFalse(activity.layout.isLoading());

        // A refresh reloads from the first page, so the 21 rows drop back to one page of 20.
        activity.layout.autoRefresh();
        await(() -> activity.adapter.getData().size() == 20);
        assertFalse(activity.layout.isRefreshing());
    }
}
