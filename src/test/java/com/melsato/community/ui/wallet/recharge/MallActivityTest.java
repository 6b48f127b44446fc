/*
 * Drives the recharge screen under Robolectric against one backend server that is started once and
 * shared by both tests. Each test first makes a verified user with a bound card through the
 * backend, then builds MallActivity and taps through its amount list, price field, card picker and
 * next button. The first test follows the intent that the next button starts into
 * RechargeAgentWebActivity, checks that its WebView loaded that intent's URL, and fetches the URL
 * to read the order page. It then checks that the account's gold stays zero until the backend is
 * told that the order named by the URL's "no" parameter was paid. The second test checks, in
 * order, the toasts for a missing amount, a missing card and a zero amount.
 */
package com.melsato.community.ui.wallet.recharge;

import static com.melsato.community.ui.wallet.WalletSetup.bindCard;
import static com.melsato.community.ui.wallet.WalletSetup.click;
import static com.melsato.community.ui.wallet.WalletSetup.verifiedUser;
import static com.melsato.community.ui.wallet.WalletSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import backend.BackendServer;

/** Recharge (充值): amount, card, createOrder, the pay page. */
@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {
    /**
     * Static so that the single server started in startBackend serves every test in the class;
     * each test uses its own phone and card numbers so their accounts do not collide.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * Runs before each test rather than once, because Robolectric sets up a new application for
     * every test, so the app has to be pointed at the server again each time.
     */
    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    /**
     * Taps the bank-card field and takes the dialog Robolectric saw shown last as the picker, then
     * taps its first row, which callers expect to be the card bound by bindCard.
     */
    private static void pickCard(MallActivity mall) throws InterruptedException {
        click(mall.findViewById(R.id.tv_bank_card));
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView cards = popup.findViewById(R.id.recyclerView);
        // The rows appear only after the picker has loaded, so polling here keeps getChildAt(0)
        // from being null.
        waitFor(() -> cards.getChildCount() > 0);
        cards.getChildAt(0).performClick();
        // Returns only once the dialog has closed, so the caller reads the card field after the
        // choice has been applied.
        waitFor(() -> !popup.isShowing());
    }

    @Test
    public void rechargeOpensThePayPageAndOnlyAPaymentMovesTheBalance() throws Exception {
        Token token = verifiedUser(backend, "13710000201");
        bindCard(backend, token, "6222020000000201", "13710000201");
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        RecyclerView amounts = mall.findViewById(R.id.rv);
        // Picks the second preset amount; the pay page and the credited gold checked below both
        // expect this row to be 300.
        amounts.getChildAt(1).performClick();
        pickCard(mall);
        // The label shows the last four digits of the bound card, so 6222020000000201 gives
        // "银行卡(0201)".
        assertEquals("银行卡(0201)", ((TextView) mall.findViewById(R.id.tv_bank_card)).getText().toString());
        click(mall.findViewById(R.id.btn_next));
        // The pay page is started some time after the tap, so this polls with peek, which leaves
        // the intent queued, and only then takes it with getNextStartedActivity.
        waitFor(() -> shadowOf(mall).peekNextStartedActivity() != null);
        Intent pay = shadowOf(mall).getNextStartedActivity();
        String url = pay.getStringExtra("url");

        // Built from the same intent, so the web screen reads the same "url" extra that was
        // captured above.
        RechargeAgentWebActivity web = Robolectric.buildActivity(RechargeAgentWebActivity.class, pay).setup().get();
        // The WebView is found as the first child of main_content, not by an id of its own.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.main_content)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The shadow only records the URL, so the page is fetched here over a real connection to
        // the test server; the "\A" delimiter makes Scanner return the whole stream as one token.
        try (InputStream in = new URL(url).openStream()) {
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("300.00") && html.contains("等待支付"));
        }
        // signum() is used so that a zero of any scale passes, since BigDecimal.equals would treat
        // 0 and 0.00 as different.
        assertEquals(0, backend.accounts().account(token.userid).gold.signum());

        // the pay service (played by the test) reports the order paid
        backend.payOrder(Long.parseLong(Uri.parse(url).getQueryParameter("no")));
        // assertEquals uses BigDecimal.equals, which also compares scale, so the balance must be
        // exactly 300 and not 300.00 after payOrder with the order number parsed from the URL's
        // "no" parameter.
        assertEquals(new BigDecimal("300"), backend.accounts().account(token.userid).gold);
    }

    @Test
    public void typedAmountAndCardAreRequired() throws Exception {
        Token token = verifiedUser(backend, "13710000202");
        bindCard(backend, token, "6222020000000202", "13710000202");
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        // Tapping next with no amount chosen gives the amount toast, which is read at once with no
        // waitFor.
        click(mall.findViewById(R.id.btn_next));
        assertEquals("请选择要充值的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) mall.findViewById(R.id.et_price)).setText("88");
        // A typed "88" counts as an amount, so the next missing thing reported is the card.
        click(mall.findViewById(R.id.btn_next));
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());

        ((EditText) mall.findViewById(R.id.et_price)).setText("0");
        // With a card picked and the amount set to "0", both earlier checks pass and the rejection
        // has to come from the amount itself.
        pickCard(mall);
        click(mall.findViewById(R.id.btn_next));
        // Unlike the two toasts above, this one is awaited, because it shows up only some time
        // after the tap returns.
        waitFor(() -> "金额不正确".equals(ShadowToast.getTextOfLatestToast()));
    }
}
