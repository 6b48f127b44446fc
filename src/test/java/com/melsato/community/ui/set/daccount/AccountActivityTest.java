/*
 * Tests the account-closing checks and the SMS-confirmed close request. A test reaches the check
 * page through the warning page's confirm button, then reads the balance and security labels once
 * they load. When the conditions are met, the check's button opens the confirm page, which sends a
 * code and submits the request. A second pass through the check shows that the backend kept the
 * request.
 */
package com.melsato.community.ui.set.daccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private static BackendServer backend;
    private AppContext app;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        app = AppContext.getInstance();
        TestBackend.pointApp(app);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The security page's delete row opens the warning; confirming it opens the check. */
    private static AccountActivity openCheck() {
        // Built without an intent. Confirming must finish the warning and start the check page.
        DeleteAccountActivity warning = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        Screens.tap(warning.findViewById(R.id.confirm));
        assertTrue(warning.isFinishing());
        return next(warning, AccountActivity.class);
    }

    @Test
    public void aBalanceKeepsTheAccountFromBeingClosed() {
        Token token = TestBackend.signIn(app, "13709000501");
        // Gives the account a non-zero balance before the check loads, so the balance condition
        // fails.
        backend.accounts().account(token.userid).gold = new BigDecimal("8.00");
        AccountActivity check = openCheck();
        // The labels load asynchronously, so the test polls. A failed balance leaves the continue
        // view with no click listener.
        Screens.until(() -> "请确认余额为0".equals(check.tv_ye_info.getText().toString()));
        assertEquals("安全状态正常", check.tv_aq_info.getText().toString());
        assertFalse(check.tv.hasOnClickListeners());
    }

    @Test
    public void anAccountThatMeetsTheConditionsIsClosedWithAnSmsCode() {
        TestBackend.signIn(app, "13709000502");
        AccountActivity check = openCheck();
        // A new account has no balance, and the continue view gains a listener only after the
        // checks load.
        Screens.until(check.tv::hasOnClickListeners);
        assertEquals("余额为0", check.tv_ye_info.getText().toString());
        Screens.tap(check.tv);
        EndAccountActivity end = next(check, EndAccountActivity.class);
        assertEquals("137****0502", end.tv_phone.getText().toString());

        Screens.tap(end.findViewById(R.id.tv));
        assertEquals("请输入验证码", Screens.toast());
        Screens.tap(end.btn_get_code);
        Screens.until(() -> "发送成功".equals(Screens.toast()));
        // After a successful send, the get-code button is not clickable.
        assertFalse(end.btn_get_code.isClickable());
        String code = backend.lastSmsCode("13709000502");
        // Picks a code that cannot match: "111111" if the real code is "000000", otherwise
        // "000000".
        end.et_code.setText("000000".equals(code) ? "111111" : "000000");
        Screens.tap(end.findViewById(R.id.tv));
        Screens.until(() -> "验证码错误".equals(Screens.toast()));

        end.et_code.setText(code);
        Screens.tap(end.findViewById(R.id.tv));
        Screens.until(() -> Screens.withText(ShadowDialog.getLatestDialog(), "注销账号申请成功，等待验证!") != null);
        // the tip closes itself, and the page with it
        Screens.until(end::isFinishing);

        // the request is kept: the check now says it waits for review
        AccountActivity again = openCheck();
        // The check page shows the pending-review text for the same account.
        Screens.until(() -> "已提交注销申请，等待审核".equals(again.tv_aq_info.getText().toString()));
    }
}
