/*
 * Drives the settings screen end to end against a local test backend, checking which labels,
 * prompts and next pages each row produces. The launch extras (login-code status, login status and
 * authentication) select the branch under test, not the account itself. The backend is started
 * once for the class and shared, so its session store is read afterwards to confirm a logout. Each
 * test signs in with its own phone number, so accounts created by earlier tests do not change
 * later results.
 */
package com.melsato.community.ui.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.Screens;
import com.melsato.community.ui.main.MainActivity;
import com.melsato.community.ui.set.about.AboutActivity;
import com.melsato.community.ui.set.account.AccountSecurityActivity;
import com.melsato.community.ui.set.password.SetPasswordActivity;
import com.melsato.community.ui.set.password.UpdatePasswordActivity;
import com.melsato.community.ui.set.pay.PaySetActivity;
import com.melsato.community.ui.set.real.RealPersonActivity;
import com.melsato.community.utils.UserPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Shared by every test in the class, and used to read server-side state such as sessions.
     */
    private static BackendServer backend;
    private AppContext app;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        app = AppContext.getInstance();
        // Runs before each test so the app singleton sends its requests to the backend started
        // above.
        TestBackend.pointApp(app);
    }

    /** The settings screen as the Me tab opens it. */
    private SettingActivity open(String phone, int loginCodeStatus, int loginStatus, String authentication) {
        // Launches through SettingActivity.start with the same four extras the Me tab passes. The
        // page shows a dialog when it opens, and the wait below holds until the latest dialog has
        // closed, so the assertions see the page after it.
        SettingActivity activity = Screens.open(SettingActivity.class,
                host -> SettingActivity.start(host, phone, loginCodeStatus, loginStatus, authentication));
        Screens.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns from the queue, so successive calls
     * return successive launches.
     */
    private static String nextStarted(SettingActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loadsTheSettingsAndShowsThePasswordAndRealNameState() {
        TestBackend.signIn(app, "13709000101");
        // Login-code status 0 should show the not-set password label, and authentication "0" the
        // not-verified label. A null toast means loading raised no error.
        SettingActivity activity = open("13709000101", 0, 1, "0");
        assertEquals("未设置", activity.tv_set_password.getText().toString());
        assertEquals("未认证", activity.tv_set_real.getText().toString());
        assertNull(Screens.toast());
    }

    @Test
    public void realNameStartsTheCheckAndOpensTheVerifyPage() {
        TestBackend.signIn(app, "13709000102");
        // With login status 0 the row asks the user to log in, even though a session exists, so
        // the launch extra decides this branch.
        Screens.tap(open("13709000102", 1, 0, "0").findViewById(R.id.ll_real));
        assertEquals("请先登录", Screens.toast());

        // Authentication "1" blocks a second verification, and the toast says so.
        Screens.tap(open("13709000102", 1, 1, "1").findViewById(R.id.ll_real));
        assertEquals("您已认证，请勿重复操作", Screens.toast());

        SettingActivity activity = open("13709000102", 1, 1, "0");
        Screens.tap(activity.findViewById(R.id.ll_real));
        // The verify page starts only after an asynchronous step, so the test polls with peek,
        // which leaves the intent in the queue for the read below.
        Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealPersonActivity.class.getName(), verify.getComponent().getClassName());
        assertTrue(verify.hasExtra("bean_key"));
    }

    @Test
    public void clearCacheEmptiesTheCacheAfterTheConfirm() throws Exception {
        // Writes 4096 zero bytes into the cache directory so the shown size is known.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "image.cache"))) {
            out.write(new byte[4096]);
        }
        SettingActivity activity = open(null, 0, 0, null);
        // 4096 bytes / 1024 = 4.00, shown with two decimals and a "k" suffix.
        assertEquals("4.00k", activity.tvClear.getText().toString());

        Screens.tap(activity.findViewById(R.id.ll_clear_cache));
        // Nothing is deleted until the dialog's confirm button is tapped.
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog(), "确定"));
        assertEquals("0.00k", activity.tvClear.getText().toString());
        // Besides the label, every file in the cache directory must be gone.
        assertEquals(0, app.getCacheDir().listFiles().length);
    }

    @Test
    public void logOutAsksForAPasswordFirstThenEndsTheSession() {
        Token token = TestBackend.signIn(app, "13709000103");
        SettingActivity activity = open("13709000103", 0, 1, "0");
        // With login-code status 0, confirming the logout prompt opens the set-password page
        // instead of ending the session, and it closes the prompt.
        Screens.tap(activity.btnAccount);
        Dialog prompt = ShadowDialog.getLatestDialog();
        Screens.tap(prompt.findViewById(R.id.btn_confirm));
        assertEquals(SetPasswordActivity.class.getName(), nextStarted(activity));
        assertFalse(prompt.isShowing());

        // With a password set, confirming the same prompt finishes the page, starts MainActivity
        // with flag 1, and the backend drops the session for the token.
        activity = open("13709000103", 1, 1, "0");
        Screens.tap(activity.btnAccount);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        SettingActivity settings = activity;
        Screens.until(settings::isFinishing);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("flag", 0));
        assertNull(backend.accounts().sessionOrNull(token.token));
    }

    @Test
    public void rowsOpenTheirPagesAndAboutChecksForUpdates() {
        TestBackend.signIn(app, "13709000104");
        SettingActivity activity = open("13709000104", 1, 1, "0");
        Screens.tap(activity.findViewById(R.id.ll_security));
        Intent security = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountSecurityActivity.class.getName(), security.getComponent().getClassName());
        assertEquals("13709000104", security.getStringExtra("phone"));
        Screens.tap(activity.findViewById(R.id.ll_pay));
        assertEquals(PaySetActivity.class.getName(), nextStarted(activity));
        // With a password set, this button opens the change-password page.
        Screens.tap(activity.findViewById(R.id.btn_logout));
        assertEquals(UpdatePasswordActivity.class.getName(), nextStarted(activity));
        // Feeding back result code 200 from that page turns the password label to its set state.
        shadowOf(activity).receiveResult(new Intent(activity, UpdatePasswordActivity.class), 200, null);
        assertEquals("已设置", activity.tv_set_password.getText().toString());

        Screens.tap(activity.findViewById(R.id.ll_about));
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Builds the about page from the captured intent to check its title and update check.
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) page.findViewById(R.id.toolbar_tv_content)).getText().toString());
        Screens.tap(page.findViewById(R.id.tv_check_update));
        assertEquals("已经是最新版本了", Screens.toast());
    }
}
