/*
 * Checks the task screen's newbie and daily task lists against a local backend: the rows shown,
 * the newbie progress counter, taking tasks, and claiming the daily sign-in bonus. A tall screen
 * qualifier is set because the assertions count laid-out RecyclerView children and read their
 * status text. status and text are small readers of row and screen labels that the tests poll
 * through waitFor. Each test signs in a fresh phone number, so the task states start untouched.
 */
package com.melsato.community.ui.task;

import static com.melsato.community.ui.wallet.WalletSetup.click;
import static com.melsato.community.ui.wallet.WalletSetup.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.BackendServer;

/** Newbie and daily tasks (任务): progress, taking them, claiming their bonus. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TaskActivityTest {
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
     * getChildAt indexes laid-out children, which match adapter positions only while the list is
     * unscrolled and fully shown, as the 2000dp height allows.
     */
    private static String status(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvStatus)).getText().toString();
    }

    private static String text(TaskActivity tasks, int id) {
        return ((TextView) tasks.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTasksAndProgressAndTakesTheNewbieTasks() throws Exception {
        TestBackend.signIn(AppContext.getInstance(), "13710000701");
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView newbie = tasks.findViewById(R.id.rv_new);
        RecyclerView daily = tasks.findViewById(R.id.rv);
        // Five newbie rows and two daily rows, all laid out at once on the tall screen.
        waitFor(() -> newbie.getChildCount() == 5 && daily.getChildCount() == 2);
        assertEquals("领取任务", text(tasks, R.id.tv_new_bt));
        // the bound mobile already counts
        assertEquals("1/5", text(tasks, R.id.tv_end));
        assertEquals("绑定手机号", ((TextView) newbie.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("领取任务", status(daily, 0));

        // Taking the newbie tasks changes the header button to 进行中. The bound-mobile row then
        // reads 已完成 and the next row reads 进行中.
        click(tasks.findViewById(R.id.tv_new_bt));
        waitFor(() -> text(tasks, R.id.tv_new_bt).equals("进行中"));
        waitFor(() -> status(newbie, 0).equals("已完成") && status(newbie, 1).equals("进行中"));

        // taken already: the server says so
        click(newbie.getChildAt(1).findViewById(R.id.tvStatus));
        waitFor(() -> "任务已领取".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signsInForTheDayAndClaimsItsBonus() throws Exception {
        Token token = TestBackend.signIn(AppContext.getInstance(), "13710000702");
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView daily = tasks.findViewById(R.id.rv);
        waitFor(() -> daily.getChildCount() == 2);
        // The first tap takes the sign-in task, which shows 已完成 at once while the second daily
        // task stays untaken.
        click(daily.getChildAt(0).findViewById(R.id.tvStatus));
        waitFor(() -> status(daily, 0).equals("已完成"));
        assertEquals("领取任务", status(daily, 1));

        // The second tap on the same row claims the bonus, and the row moves on to 完成.
        click(daily.getChildAt(0).findViewById(R.id.tvStatus));
        waitFor(() -> status(daily, 0).equals("完成"));
        // BigDecimal.equals compares scale as well as value, so the stored credits must be exactly
        // "1.00" with two decimals.
        assertEquals(new BigDecimal("1.00"), backend.accounts().account(token.userid).credits);
    }
}
