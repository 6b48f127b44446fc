/*
 * Tests the pay settings page and the pages its buttons open. Setting a pay password checks length
 * and match before the backend stores it, and leaving during the save must leave the helper's
 * returned list empty. Each target page is built from the intent the pay settings page starts.
 */
package com.melsato.community.ui.set.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PaySetActivityTest {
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

    /** The pay settings page as the settings page opens it, then the page its button opens. */
    private static <T extends Activity> T openFromPaySet(int button, Class<T> screen) {
        // Opens the pay settings page through its own start method, then checks and builds the
        // page the tapped button starts.
        PaySetActivity paySet = Screens.open(PaySetActivity.class, PaySetActivity::start);
        Screens.tap(paySet.findViewById(button));
        Intent intent = shadowOf(paySet).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void setsASixDigitPayPassword() {
        Token token = TestBackend.signIn(app, "13709000901");
        PayPasswordActivity activity = openFromPaySet(R.id.btn_pay_password, PayPasswordActivity.class);
        // A five-digit entry is refused, since the pay password must have six digits.
        activity.et_password.setText("12345");
        Screens.tap(activity.btn_account);
        assertEquals("请输入6位数支付密码", Screens.toast());
        activity.et_password.setText("123456");
        activity.et_re_password.setText("654321");
        Screens.tap(activity.btn_account);
        assertEquals("两次密码不一致", Screens.toast());
        // A mismatch stores no pay password.
        assertFalse(backend.accounts().account(token.userid).hasPayCode());

        activity.et_re_password.setText("123456");
        Screens.tap(activity.btn_account);
        Screens.until(activity::isFinishing);
        assertEquals("设置成功", Screens.toast());
        assertTrue(backend.accounts().account(token.userid).hasPayCode());
    }

    @Test
    public void leavingBeforeTheAnswerIsQuiet() throws Exception {
        Token token = TestBackend.signIn(app, "13709000902");
        PaySetActivity paySet = Screens.open(PaySetActivity.class, PaySetActivity::start);
        Screens.tap(paySet.findViewById(R.id.btn_pay_password));
        // Kept as a controller so the helper can close the page before the backend answers.
        ActivityController<PayPasswordActivity> controller = Robolectric.buildActivity(PayPasswordActivity.class, shadowOf(paySet).getNextStartedActivity()).setup();
        controller.get().et_password.setText("123456");
        controller.get().et_re_password.setText("123456");
        // Passes only when the helper returns an empty list for a submit tap, with the pay
        // password being stored as its condition.
        assertEquals(Collections.emptyList(), Screens.closedBeforeTheAnswer(controller, controller.get().btn_account,
                () -> backend.accounts().account(token.userid).hasPayCode()));
    }

    @Test
    public void modifyOpensItsOwnPage() {
        ModifyPasswordActivity activity = openFromPaySet(R.id.btn_modify, ModifyPasswordActivity.class);
        // The modify page is told apart by its toolbar title.
        assertEquals("修改支付密码", ((TextView) activity.findViewById(R.id.toolbar_tv_content)).getText().toString());
    }
}
