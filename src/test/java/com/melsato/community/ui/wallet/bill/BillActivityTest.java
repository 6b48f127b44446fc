/*
 * Checks the bills screen and its details screen against the shared test backend. twoBills gives a
 * fresh verified user one recharge of 100 and one withdrawal of 30 through the app's client, so
 * this month's list has exactly two rows. One test narrows the list with the type picker, then
 * moves the month picker back one year to a month with no bills. The other test opens the recharge
 * row and checks what BillDetailsActivity shows for it.
 */
package com.melsato.community.ui.wallet.bill;

import static com.melsato.community.ui.wallet.WalletSetup.bindCard;
import static com.melsato.community.ui.wallet.WalletSetup.click;
import static com.melsato.community.ui.wallet.WalletSetup.pickYear;
import static com.melsato.community.ui.wallet.WalletSetup.recharge;
import static com.melsato.community.ui.wallet.WalletSetup.setPayCode;
import static com.melsato.community.ui.wallet.WalletSetup.verifiedUser;
import static com.melsato.community.ui.wallet.WalletSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.BankCard;
import com.melsato.community.entity.Token;
import com.melsato.community.http.response.ResponseTransformer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.BackendServer;

/** My bills (我的账单) by month and type, and one bill's details. */
@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    /** A recharge of 100 and a withdrawal of 30 (as CashActivity sends it) this month. */
    private static void twoBills(String mobile) throws InterruptedException {
        Token token = verifiedUser(backend, mobile);
        // The card number ends in the mobile's tail. For 13710000601, substring(6) is "00601",
        // giving 6222020000000601, whose last four digits show in each row as (0601).
        BankCard card = bindCard(backend, token, "62220200000" + mobile.substring(6), mobile);
        recharge(backend, token, card, "100");
        // The withdrawal below carries this pay password. The recharge before it provides the
        // balance that the 30 comes out of.
        setPayCode(token, "123456");
        RequestBuilder withdraw = new RequestBuilder();
        withdraw.setFunc("withdrawal");
        withdraw.put("token", token.token);
        withdraw.put("balance", "30");
        withdraw.put("pay_code", "123456");
        withdraw.put("user_bank_card_id", card.getBind_card_id());
        UploadManager.getInstance().getService().withdraw(withdraw.sign()).compose(ResponseTransformer.handleResult()).blockingFirst();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsThisMonthsBillsByType() throws Exception {
        twoBills("13710000601");
        BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        RecyclerView list = bills.findViewById(R.id.rv);
        // The two children are the two bills. The withdrawal, made after the recharge, is row 0.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("提现到银行卡(0601)", rowText(list, 0, R.id.tv_pay_content));
        assertEquals("30.00元", rowText(list, 0, R.id.tv_money));
        assertEquals("充值自银行卡(0601)", rowText(list, 1, R.id.tv_pay_content));
        assertEquals("100.00元", rowText(list, 1, R.id.tv_money));

        click(bills.findViewById(R.id.tv_type));
        DialogFragment types = (DialogFragment) bills.getSupportFragmentManager().findFragmentByTag("billType");
        RecyclerView typeRows = types.getDialog().findViewById(R.id.recyclerView);
        // The type picker has four rows, and row 1 is the recharge type. Choosing it changes the
        // label and reloads the list with only the 100.00 row.
        waitFor(() -> typeRows.getChildCount() == 4);
        typeRows.getChildAt(1).performClick();
        assertEquals("充值余额交易类型", ((TextView) bills.findViewById(R.id.tv_type)).getText().toString());
        waitFor(() -> list.getChildCount() == 1 && rowText(list, 0, R.id.tv_money).equals("100.00元"));

        // last year's same month: no bills
        click(bills.findViewById(R.id.tv_time));
        // Going back one year keeps the month, so the label must read as last year's date in the
        // yyyy年MM月 pattern.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        pickYear(ShadowDialog.getLatestDialog(), lastYear.get(Calendar.YEAR));
        assertEquals(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(lastYear.getTime()),
                ((TextView) bills.findViewById(R.id.tv_time)).getText().toString());
        // An empty month still shows one item, the hint row. So the check needs the tv_hint view
        // as well as the counts.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.tv_hint) != null);
    }

    @Test
    public void aBillOpensItsDetails() throws Exception {
        twoBills("13710000602");
        BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        RecyclerView list = bills.findViewById(R.id.rv);
        waitFor(() -> list.getChildCount() == 2);
        // Row 1 is the recharge. Its tap passes the order type and order id as extras to the
        // details screen.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(bills).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("key_order_type"));

        BillDetailsActivity details = Robolectric.buildActivity(BillDetailsActivity.class, intent).setup().get();
        // The title stays empty until the details reply is shown, so a non-empty title marks that
        // the reply has arrived.
        waitFor(() -> ((TextView) details.findViewById(R.id.tv_title)).length() > 0);
        assertEquals("充值余额", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        // The details show the recharge as 100.00 of income, and the bill number equals the order
        // id passed in. ll_red stays hidden for this bill.
        assertEquals("100.00", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("收入", ((TextView) details.findViewById(R.id.tv_bill_describe)).getText().toString());
        assertEquals(intent.getStringExtra("key_order_id"), ((TextView) details.findViewById(R.id.tv_bill_num)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.ll_red).getVisibility());
    }
}
