/*
 * Checks the task income screen and the dynamic income screen against a local backend. The first
 * test claims a daily sign-in bonus through WalletSetup. It then reads the month's total and its
 * single row, follows the withdraw button into CashActivity, and picks a year one back to see the
 * list empty. The second test only opens dynamic income, lets pending work settle and reads its
 * month label. Both tests share a backend started once per class and re-point the app singleton at
 * it before each test.
 */
package com.melsato.community.ui.task;

import static com.melsato.community.ui.wallet.WalletSetup.claimSignIn;
import static com.melsato.community.ui.wallet.WalletSetup.click;
import static com.melsato.community.ui.wallet.WalletSetup.pickYear;
import static com.melsato.community.ui.wallet.WalletSetup.settle;
import static com.melsato.community.ui.wallet.WalletSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.ui.wallet.cash.CashActivity;
import com.melsato.community.ui.wallet.dynamic.DynamicIncomeActivity;
import com.melsato.community.utils.DateTimeUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import backend.BackendServer;

/** Task income (任务收入) by month and its withdrawal; the dynamic income page beside it. */
@RunWith(RobolectricTestRunner.class)
public class TasKIncomeActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        // Before each test, so that the app's requests go to this backend whichever account the
        // test then signs in.
        TestBackend.pointApp(AppContext.getInstance());
    }

    @Test
    public void showsTheMonthsBonusesAndWithdrawsThem() throws Exception {
        // The claimed sign-in bonus becomes the only task income record this month, which the list
        // below shows.
        claimSignIn(TestBackend.signIn(AppContext.getInstance(), "13710000801"));
        TasKIncomeActivity income = Robolectric.buildActivity(TasKIncomeActivity.class).setup().get();
        RecyclerView list = income.findViewById(R.id.rv);
        // Waits both for exactly one row and for that row to be bound, since a laid-out row may
        // not yet have its tvInfo view.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tvInfo) != null);
        // The same amount appears as "1.00" in the header total but as "1.0" in the row and in the
        // cash extra.
        assertEquals("1.00", ((TextView) income.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("每日签到", ((TextView) list.getChildAt(0).findViewById(R.id.tvInfo)).getText().toString());
        assertEquals("1.0", ((TextView) list.getChildAt(0).findViewById(R.id.tvPrice)).getText().toString());

        click(income.findViewById(R.id.tv_money_draw));
        Intent cash = shadowOf(income).getNextStartedActivity();
        assertEquals(CashActivity.class.getName(), cash.getComponent().getClassName());
        assertEquals("1.0", cash.getStringExtra("money"));
        // Task income withdrawals open CashActivity with type 2 and the amount as a string extra.
        assertEquals(2, cash.getIntExtra("type", 0));

        Calendar lastYear = Calendar.getInstance();
        // One year back from now, so the chosen month falls in a year with no bonus records.
        lastYear.add(Calendar.YEAR, -1);
        click(income.findViewById(R.id.tv_time));
        pickYear(ShadowDialog.getLatestDialog(), lastYear.get(Calendar.YEAR));
        // Picking another year reloads the list, and the adapter's data empties because the only
        // bonus was claimed this month.
        waitFor(() -> ((DayTaskRecordAdapter) list.getAdapter()).getData().isEmpty());
        assertEquals(DateTimeUtils.formatYearMonthCn(lastYear.getTimeInMillis()), ((TextView) income.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void dynamicIncomeShowsTheMonth() throws Exception {
        TestBackend.signIn(AppContext.getInstance(), "13710000802");
        DynamicIncomeActivity dynamic = Robolectric.buildActivity(DynamicIncomeActivity.class).setup().get();
        // its taskBills request is answered and, as the code has it, shows nothing
        settle();
        // The month label is compared to the formatter's output for a null time rather than to a
        // fixed string.
        assertEquals(DateTimeUtils.formatYearMonthCn(null), ((TextView) dynamic.findViewById(R.id.tv_time)).getText().toString());
    }
}
