/*
 * Checks WalletActivity against the test backend using WalletSetup helpers. A verified user with a
 * bound card and a recharge sees the balance and task income, and each entry button starts its own
 * screen. For an unverified user every gated entry shows a verification prompt and starts nothing,
 * while bills still open. The prompt's positive button leads to RealPersonActivity, started for a
 * result. open() waits for the balance text and then settles pending requests; opened() clicks and
 * returns the class name of the started screen.
 */
package com.melsato.community.ui.wallet;

import static com.melsato.community.ui.wallet.WalletSetup.bindCard;
import static com.melsato.community.ui.wallet.WalletSetup.click;
import static com.melsato.community.ui.wallet.WalletSetup.recharge;
import static com.melsato.community.ui.wallet.WalletSetup.verifiedUser;
import static com.melsato.community.ui.wallet.WalletSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.set.real.RealPersonActivity;
import com.melsato.community.ui.task.TasKIncomeActivity;
import com.melsato.community.ui.wallet.bank.BankCardActivity;
import com.melsato.community.ui.wallet.bill.BillActivity;
import com.melsato.community.ui.wallet.cash.CashActivity;
import com.melsato.community.ui.wallet.dynamic.DynamicIncomeActivity;
import com.melsato.community.ui.wallet.recharge.MallActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    /**
     * Started once and shared, so accounts made by one test stay on the backend for the next.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        // Re-pointed before each test because AppContext is shared across tests.
        TestBackend.pointApp(AppContext.getInstance());
    }

    private WalletActivity open() throws InterruptedException {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The balance view stays empty until its response arrives, so non-empty text marks that
        // request done.
        waitFor(() -> ((TextView) wallet.findViewById(R.id.tv_balance)).length() > 0);
        // user_info (sent first) has come back too
        WalletSetup.settle();
        return wallet;
    }

    /**
     * Each call reads one start from the shadow, so its calls must follow the click order.
     */
    private static String opened(WalletActivity wallet, int id) throws InterruptedException {
        click(wallet.findViewById(id));
        return shadowOf(wallet).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsBalanceAndTaskIncomeAndOpensEachEntry() throws Exception {
        Token token = verifiedUser(backend, "13710000101");
        // A card is bound and 50 is recharged, so the balance reads 50.00 while task income stays
        // ￥0.00.
        recharge(backend, token, bindCard(backend, token, "6222020000000101", "13710000101"), "50");
        WalletActivity wallet = open();
        assertEquals("50.00", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("￥0.00", ((TextView) wallet.findViewById(R.id.tv_task_money)).getText().toString());

        assertEquals(MallActivity.class.getName(), opened(wallet, R.id.btn_1));
        click(wallet.findViewById(R.id.btn_2));
        Intent cash = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CashActivity.class.getName(), cash.getComponent().getClassName());
        // The cash screen gets the balance as shown, as the string extra money.
        assertEquals("50.00", cash.getStringExtra("money"));
        assertEquals(BillActivity.class.getName(), opened(wallet, R.id.btn_3));
        assertEquals(BankCardActivity.class.getName(), opened(wallet, R.id.btn_bank_card));
        assertEquals(TasKIncomeActivity.class.getName(), opened(wallet, R.id.task_income));
        assertEquals(DynamicIncomeActivity.class.getName(), opened(wallet, R.id.dynamic_income));
    }

    @Test
    public void unverifiedUserIsSentToVerificationButSeesBills() throws Exception {
        TestBackend.signIn(AppContext.getInstance(), "13710000102");
        WalletActivity wallet = open();
        // Five gated entries; bills (btn_3) is left out because it opens without verification.
        int[] gated = {R.id.btn_1, R.id.btn_2, R.id.btn_bank_card, R.id.task_income, R.id.dynamic_income};
        for (int id : gated) {
            click(wallet.findViewById(id));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("您尚未实名验证，是否前往验证。", shadowOf(dialog).getMessage().toString());
            // A null start means the prompt held the click back.
            assertNull(shadowOf(wallet).getNextStartedActivity());
            // The negative button closes the prompt before the next entry is tried.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        assertEquals(BillActivity.class.getName(), opened(wallet, R.id.btn_3));
        // Robolectric keeps every start in its for-result list too; drop the bill's, so the wait below
        // waits for the verification screen rather than finding the bill screen at once
        shadowOf(wallet).clearNextStartedActivities();

        click(wallet.findViewById(R.id.btn_1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The start can come after the click returns, so the test waits for it instead of reading
        // it at once.
        waitFor(() -> shadowOf(wallet).peekNextStartedActivityForResult() != null);
        assertEquals(RealPersonActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
