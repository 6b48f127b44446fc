/*
 * Tests CashActivity's withdrawal against the shared test backend, both from the balance (type 1)
 * and from task income (type 2). Each test builds its account through WalletSetup: a verified
 * user, a bound card, a pay password, and either a recharged balance or the sign-in bonus as
 * income. open starts the screen with the amount a caller would pass and picks the first card from
 * the popup. withdraw then types the amount and the pay password. Results are read from toasts,
 * from the screen finishing into CashSuccessActivity, and from the backend's account record.
 */
package com.melsato.community.ui.wallet.cash;

import static com.melsato.community.ui.wallet.WalletSetup.bindCard;
import static com.melsato.community.ui.wallet.WalletSetup.claimSignIn;
import static com.melsato.community.ui.wallet.WalletSetup.click;
import static com.melsato.community.ui.wallet.WalletSetup.recharge;
import static com.melsato.community.ui.wallet.WalletSetup.setPayCode;
import static com.melsato.community.ui.wallet.WalletSetup.verifiedUser;
import static com.melsato.community.ui.wallet.WalletSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.BackendServer;

/** Withdrawal (提现) of the balance (type 1) or of task income (type 2), with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class CashActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    /** CashActivity as WalletActivity or TasKIncomeActivity opens it, with a card picked from the popup. */
    private static CashActivity open(String money, int type) throws InterruptedException {
        Intent intent = new Intent(AppContext.getInstance(), CashActivity.class).putExtra("money", money).putExtra("type", type);
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, intent).setup().get();
        // The card popup loads its cards from the backend, so the test waits for rows before
        // tapping row 0.
        click(cash.findViewById(R.id.btn_bank_card));
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView cards = popup.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getChildCount() > 0);
        cards.getChildAt(0).performClick();
        return cash;
    }

    /** Amount, submit, then the six digits into the pay password dialog. */
    private static void withdraw(CashActivity cash, String amount, String payCode) throws InterruptedException {
        ((EditText) cash.findViewById(R.id.et_cash_price)).setText(amount);
        click(cash.findViewById(R.id.tv_submit));
        EditText password = ShadowDialog.getLatestDialog().findViewById(R.id.password_input_view);
        // Digits go in one at a time, as a keypad would enter them. No confirm tap follows, and
        // callers then only wait for a toast or for the screen to finish.
        for (char digit : payCode.toCharArray())
            password.append(String.valueOf(digit));
    }

    @Test
    public void withdrawsBalanceToACardWithThePayPassword() throws Exception {
        Token token = verifiedUser(backend, "13710000301");
        recharge(backend, token, bindCard(backend, token, "6222020000000301", "13710000301"), "100");
        setPayCode(token, "123456");
        CashActivity cash = open("100.00", 1);
        // The balance line repeats the money extra given to open. The card shows as 银行卡 with its
        // last four digits, 0301.
        assertEquals("当前零余额100.00元,", ((TextView) cash.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("银行卡(0301)", ((TextView) cash.findViewById(R.id.tv_bank_name)).getText().toString());
        withdraw(cash, "30", "123456");
        // After a successful withdrawal the screen finishes and starts CashSuccessActivity. The
        // backend's gold drops from 100 to 70.
        waitFor(cash::isFinishing);
        Intent success = shadowOf(cash).getNextStartedActivity();
        assertEquals(CashSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(new BigDecimal("70"), backend.accounts().account(token.userid).gold);

        CashSuccessActivity page = Robolectric.buildActivity(CashSuccessActivity.class, success).setup().get();
        // The success page shows the amount as typed, 30, after the ￥ sign.
        assertEquals("￥30", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void wrongPasswordShortBalanceAndMissingInputAreRefused() throws Exception {
        Token token = verifiedUser(backend, "13710000302");
        recharge(backend, token, bindCard(backend, token, "6222020000000302", "13710000302"), "20");
        setPayCode(token, "123456");
        // The screen is told the balance is 50.00 while the backend holds only 20. This lets the
        // screen's own check and the backend's check be told apart.
        CashActivity cash = open("50.00", 1);
        click(cash.findViewById(R.id.tv_submit));
        assertEquals("请输入金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) cash.findViewById(R.id.et_cash_price)).setText("60");
        // 60 is above the 50.00 the screen was given, so the screen refuses it without asking the
        // backend.
        click(cash.findViewById(R.id.tv_submit));
        assertEquals("提现金额不能大于当前余额！", ShadowToast.getTextOfLatestToast());
        ((EditText) cash.findViewById(R.id.et_cash_price)).setText(".");
        // A lone decimal point counts as no amount at all.
        click(cash.findViewById(R.id.tv_submit));
        assertEquals("请输入金额！", ShadowToast.getTextOfLatestToast());

        // 10 fits under both the screen's 50.00 and the backend's 20, so only the wrong password
        // can cause the refusal.
        withdraw(cash, "10", "654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // the screen was opened with more than the balance now holds: the backend refuses
        withdraw(cash, "30", "123456");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused withdrawal took anything: the 20 from the recharge is untouched.
        assertEquals(new BigDecimal("20"), backend.accounts().account(token.userid).gold);
    }

    @Test
    public void withdrawsTaskIncome() throws Exception {
        Token token = verifiedUser(backend, "13710000303");
        bindCard(backend, token, "6222020000000303", "13710000303");
        setPayCode(token, "123456");
        // The sign-in bonus becomes the task income, and open is given 1.0 as that income.
        claimSignIn(token);
        CashActivity cash = open("1.0", 2);
        assertEquals("当前任务收入共1.0元,", ((TextView) cash.findViewById(R.id.tv_balance)).getText().toString());
        withdraw(cash, "1", "123456");
        waitFor(cash::isFinishing);
        // Withdrawing the whole 1 must leave the credits at zero. signum ignores scale, so 0 and
        // 0.00 both pass.
        assertEquals(0, backend.accounts().account(token.userid).credits.signum());
    }
}
