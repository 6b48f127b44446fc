/*
 * Follows a wallet recharge from the server to its notice on the message tab, then through the
 * bill screens it opens. The wallet setup runs against the backend before the home opens, so the
 * notice comes with the conversation list at startup. Each following screen is built by
 * Robolectric from the intent the previous one started, and its views are checked by hand since
 * nothing is drawn. The message list helpers come from MessageFragmentTest.
 */
package com.melsato.community.ui.message.chat;

import static com.melsato.community.ui.message.MessageFragmentTest.await;
import static com.melsato.community.ui.message.MessageFragmentTest.home;
import static com.melsato.community.ui.message.MessageFragmentTest.row;
import static com.melsato.community.ui.message.MessageFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.BankCard;
import com.melsato.community.entity.Token;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.main.MainActivity;
import com.melsato.community.ui.wallet.WalletSetup;
import com.melsato.community.ui.wallet.bill.BillActivity;
import com.melsato.community.ui.wallet.bill.BillDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** J144: a wallet notice (a recharge paid) on the 消息 tab, its bill on BillMessageActivity, the bill's detail, all bills. */
@RunWith(RobolectricTestRunner.class)
public class BillMessageActivityTest {
    /**
     * Started once per class; the wallet setup helpers work directly on it.
     */
    private static BackendServer backend;
    /**
     * Assigned in the test before the home opens; close() ends this activity after each test.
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
        // Pending main-looper work runs before the activity is destroyed and the app's socket is
        // disconnected.
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().stop().destroy();
        SocketManager.getInstance().disconnect();
    }

    @Test
    public void aRechargeNoticeOpensItsBillAndTheBills() throws Exception {
        // The user is verified, given a bank card, and recharged 100 from that card, all before
        // the app starts.
        Token me = WalletSetup.verifiedUser(backend, "13711000401");
        BankCard card = WalletSetup.bindCard(backend, me, "6222021100110000401", "13711000402");
        WalletSetup.recharge(backend, me, card, "100");
        home = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.getInstance(), MainActivity.class));
        // The static home from MessageFragmentTest sets the activity up, waits for the socket
        // login and switches to the message tab.
        MainActivity main = home(home, me);
        await(() -> row(main, "钱包通知") != null);
        assertEquals("充值余额", text(row(main, "钱包通知"), R.id.tv_last_message));
        assertEquals("1", text(row(main, "钱包通知"), R.id.tv_unread_num));

        row(main, "钱包通知").findViewById(R.id.cl_content).performClick();
        // The click only records an intent, so BillMessageActivity is built and set up from that
        // intent to look at its contents.
        BillMessageActivity bills = Robolectric.buildActivity(BillMessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = bills.rv_bill_list;
        // The bill list is laid out by hand at 1080 by 2000 pixels so its rows exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals(1, list.getChildCount());
        View bill = list.getChildAt(0);
        // The recharge amount of "100" is shown with a plus sign and two decimals.
        assertEquals("+100.00", text(bill, R.id.tv_money));
        assertEquals("收入提醒", text(bill, R.id.tv_pay_title));
        // The payment line ends with the last four characters of the card number returned by the
        // card, taken with substring from length minus four.
        assertEquals("充值自" + card.getBank_name() + "(" + card.getCard_num().substring(card.getCard_num().length() - 4) + ")",
                text(bill, R.id.tv_pay_type));

        bill.findViewById(R.id.tv_bill_detail).performClick();
        Intent detail = shadowOf(bills).getNextStartedActivity();
        assertEquals(BillDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the order type "1" and an order id as extras.
        assertEquals("1", detail.getStringExtra("key_order_type"));
        BillDetailsActivity details = Robolectric.buildActivity(BillDetailsActivity.class, detail).setup().get();
        // The detail title loads over the network, so the wait holds until it shows the recharge
        // title, then the shown bill number must equal the order id extra.
        await(() -> "充值余额".equals(text(details.getWindow().getDecorView(), R.id.tv_title)));
        assertEquals(detail.getStringExtra("key_order_id"), text(details.getWindow().getDecorView(), R.id.tv_bill_num));

        // The all-bills link opens the full bill list.
        bills.tv_all_bill.performClick();
        assertEquals(BillActivity.class.getName(), shadowOf(bills).getNextStartedActivity().getComponent().getClassName());
    }
}
