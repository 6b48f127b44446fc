/*
 * Drives BankCardActivity against the test backend. Each test makes a verified user, binds cards
 * through the app's client, opens the screen and checks the rows drawn from the backend's reply.
 * The backend is started once per class and shared by both tests, so each test signs in with its
 * own mobile number and card numbers. pointApp aims the app at the backend before every test. One
 * test covers listing, unbinding and the add button; the other covers the picker mode that hands a
 * tapped card back.
 */
package com.melsato.community.ui.wallet.bank;

import static com.melsato.community.ui.wallet.WalletSetup.bindCard;
import static com.melsato.community.ui.wallet.WalletSetup.click;
import static com.melsato.community.ui.wallet.WalletSetup.verifiedUser;
import static com.melsato.community.ui.wallet.WalletSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.BankCard;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.wallet.bind.BindCardActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {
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
     * Waits until exactly rows card rows are both in the adapter and laid out. When rows is 1,
     * only the tv_bank_card_no check tells a single card row from the lone empty view.
     */
    private static RecyclerView listed(BankCardActivity activity, int rows) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rv);
        // (the empty view alone also counts as one item and one child, until the cards arrive)
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows
                && list.getChildAt(0).findViewById(R.id.tv_bank_card_no) != null);
        return list;
    }

    @Test
    public void listsMyCardsUnbindsOneAndOpensAddCard() throws Exception {
        Token token = verifiedUser(backend, "13710000401");
        bindCard(backend, token, "6222020000000401", "13710000401");
        bindCard(backend, token, "6222020000000402", "13710000401");
        BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        RecyclerView list = listed(activity, 2);
        // Masking keeps the first and last four digits: 6222020000000401 has 16 digits, so 8 stars
        // sit between 6222 and 0401. The first bound card is row 0.
        assertEquals("6222********0401", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bank_card_no)).getText().toString());
        assertEquals("银行卡", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bank_card_name)).getText().toString());

        // Unbinding the first card must leave only the second one, which then becomes row 0.
        list.getChildAt(0).findViewById(R.id.btn_exit).performClick();
        waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        list = listed(activity, 1);
        assertEquals("6222********0402", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bank_card_no)).getText().toString());

        click(activity.findViewById(R.id.btn_submit));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindCardActivity.class.getName(), add.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so an intent with no type extra fails this check. Type
        // 1 is also what BindCardActivityTest opens the add screen with.
        assertEquals(1, add.getIntExtra("type", 0));
    }

    @Test
    public void pickerModeHandsTheTappedCardBack() throws Exception {
        Token token = verifiedUser(backend, "13710000402");
        bindCard(backend, token, "6222020000000403", "13710000402");
        // as BankCardPopup's "add bank card" opens it
        Intent intent = new Intent(AppContext.getInstance(), BankCardActivity.class).putExtra("TAG", "BankCardPopup");
        BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class, intent).setup().get();
        // With the TAG extra, a row tap does not stay on the list. It sets result code 101, puts
        // the tapped card under "BankCard" and finishes the screen.
        click(listed(activity, 1).getChildAt(0));
        assertEquals(101, shadowOf(activity).getResultCode());
        BankCard card = (BankCard) shadowOf(activity).getResultIntent().getSerializableExtra("BankCard");
        assertEquals("6222020000000403", card.getCard_num());
        assertEquals(true, activity.isFinishing());
    }
}
