/*
 * Walks the add-card flow through three screens against the shared test backend. filledAndSent
 * drives BindCardActivity from an empty form to a complete one. It checks both validation toasts,
 * fills the fields, picks an area through the "bindArea" picker, and returns the
 * BankVerificationActivity built from the intent the screen starts. The tests then enter the code
 * the backend recorded for the phone, a wrong code or a resent one, and expect BindSuccessActivity
 * to follow. A separate test delays the cities reply to check that the picker waits for it. Each
 * test uses its own phone number because the backend lives for the whole class.
 */
package com.melsato.community.ui.wallet.bank;

import static com.melsato.community.ui.wallet.WalletSetup.click;
import static com.melsato.community.ui.wallet.WalletSetup.verifiedUser;
import static com.melsato.community.ui.wallet.WalletSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.ui.wallet.bind.BindCardActivity;
import com.melsato.community.ui.wallet.verification.BankVerificationActivity;
import com.melsato.community.ui.wallet.verification.BindSuccessActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** Adding a card: BindCardActivity (card, holder, area), BankVerificationActivity (the bank's code), BindSuccessActivity. */
@RunWith(RobolectricTestRunner.class)
public class BindCardActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    private static void type(BindCardActivity bind, int id, String text) {
        ((EditText) bind.findViewById(id)).setText(text);
    }

    /** Taps the area field, again while the provinces are still loading, and returns the picker it opens. */
    private static DialogFragment area(BindCardActivity bind) throws InterruptedException {
        // Each click sleeps 850 ms first, so 20 tries give the provinces about 17 s to load. After
        // that the tag lookup returns null.
        for (int i = 0; i < 20 && bind.getSupportFragmentManager().findFragmentByTag("bindArea") == null; i++)
            click(bind.findViewById(R.id.tv_city));
        return (DialogFragment) bind.getSupportFragmentManager().findFragmentByTag("bindArea");
    }

    /** Fills the card, picks 广东省 深圳市, and goes on to the code screen. */
    private static BankVerificationActivity filledAndSent(String phone) throws InterruptedException {
        Intent intent = new Intent(AppContext.getInstance(), BindCardActivity.class).putExtra("type", 1);
        BindCardActivity bind = Robolectric.buildActivity(BindCardActivity.class, intent).setup().get();
        // The first tap comes with every field empty, so the incomplete-form toast is checked
        // before anything is typed.
        click(bind.findViewById(R.id.btn_next));
        assertEquals("请填写完整的银行卡信息！", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_name, "李四");
        type(bind, R.id.et_id_card, "44030119900101123X");
        // The card number ends in the phone's last four digits. For 13710000501, substring(7) is
        // "0501", which gives the 17-digit 62170000000000501.
        type(bind, R.id.et_card_num, "6217000000000" + phone.substring(7));
        type(bind, R.id.et_phone, phone);
        click(bind.findViewById(R.id.btn_next));
        // With the card fields complete, the missing area is the only thing left for the screen to
        // refuse.
        assertEquals("请选择开户地区！", ShadowToast.getTextOfLatestToast());

        // the provinces came with the screen
        DialogFragment area = area(bind);
        RecyclerView rows = area.getDialog().findViewById(R.id.recyclerView);
        // The picker shows four province rows. Tapping row 3 switches it to that province's three
        // cities, starting with 广州市.
        waitFor(() -> rows.getChildCount() == 4);
        rows.getChildAt(3).performClick();
        waitFor(() -> rows.getChildCount() == 3 && "广州市".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_bank)).getText().toString()));
        // City row 1 is chosen and tv_bt confirms it. The field then shows the province and the
        // city joined by one space.
        rows.getChildAt(1).performClick();
        area.getDialog().findViewById(R.id.tv_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东省 深圳市", ((TextView) bind.findViewById(R.id.tv_city)).getText().toString());

        click(bind.findViewById(R.id.btn_next));
        // The code screen starts only after the backend answers, so the test waits for the started
        // intent before reading it.
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent code = shadowOf(bind).getNextStartedActivity();
        assertEquals(BankVerificationActivity.class.getName(), code.getComponent().getClassName());
        return Robolectric.buildActivity(BankVerificationActivity.class, code).setup().get();
    }

    @Test
    public void bindsACardWithTheBanksCode() throws Exception {
        verifiedUser(backend, "13710000501");
        BankVerificationActivity verify = filledAndSent("13710000501");
        assertEquals("13710000501", ((TextView) verify.findViewById(R.id.tvPhone)).getText().toString());
        ((EditText) verify.findViewById(R.id.et_code)).setText(backend.lastBankCode("13710000501"));
        click(verify.findViewById(R.id.submit));
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(BindSuccessActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());

        // A fresh list screen checks that the bind reached the backend. The 17-digit number keeps
        // its first and last four digits, with 9 stars between them.
        BankCardActivity list = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("6217*********0501", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_bank_card_no)).getText().toString());
    }

    @Test
    public void theCityTabBeforeTheCitiesArriveWaitsForThem() throws Exception {
        // The user is only signed in, not verified; that is enough to reach the area picker.
        TestBackend.signIn(AppContext.getInstance(), "13710000503");
        Intent intent = new Intent(AppContext.getInstance(), BindCardActivity.class).putExtra("type", 1);
        BindCardActivity bind = Robolectric.buildActivity(BindCardActivity.class, intent).setup().get();
        DialogFragment area = area(bind);
        RecyclerView rows = area.getDialog().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 4);
        // the cities come after the tap on the city tab, as on a slow network
        synchronized (backend) {
            // Both taps happen while the test holds the backend object's lock, which is how the
            // cities reply is held back until the city tab has been tapped.
            rows.getChildAt(3).performClick();
            area.getDialog().findViewById(R.id.tv_city).performClick();
        }
        // The reply can only come once the block has ended. The picker must then show the three
        // cities with no further tap.
        waitFor(() -> rows.getChildCount() == 3 && "广州市".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_bank)).getText().toString()));
    }

    @Test
    public void aWrongCodeIsRefusedAndANewOneCanBeSent() throws Exception {
        verifiedUser(backend, "13710000502");
        BankVerificationActivity verify = filledAndSent("13710000502");
        String first = backend.lastBankCode("13710000502");
        // Submitting before any code is typed checks the empty-code toast.
        click(verify.findViewById(R.id.submit));
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.et_code)).setText(first.equals("000000") ? "111111" : "000000");
        // The typed code is picked to differ from the real one: 000000, or 111111 when the real
        // code is 000000.
        click(verify.findViewById(R.id.submit));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // after the 60 s countdown the code can be sent again; the old one no longer binds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // idleFor moves the main looper 61 s ahead, past the 60 s countdown, so the button is back
        // to its resend label.
        assertEquals("重新获取", ((TextView) verify.findViewById(R.id.btn_get_code)).getText().toString());
        click(verify.findViewById(R.id.btn_get_code));
        // The countdown text shows that the resend tap was taken. The code typed next is the
        // backend's latest one for this phone.
        waitFor(() -> ((TextView) verify.findViewById(R.id.btn_get_code)).getText().toString().endsWith("秒后重新获取"));
        ((EditText) verify.findViewById(R.id.et_code)).setText(backend.lastBankCode("13710000502"));
        click(verify.findViewById(R.id.submit));
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(BindSuccessActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }
}
