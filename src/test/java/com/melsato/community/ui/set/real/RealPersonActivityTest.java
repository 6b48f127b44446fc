/*
 * Drives real-person verification from the settings screen against a local test backend, and
 * checks that the verification screen finishes only when both the stubbed verification service and
 * the backend pass the user. A single test taps the auth button three times in order: with no
 * service result queued, with a service pass that the backend rejects, and with a service pass
 * after the backend has been set to accept. The backend is started once per class and held in a
 * static field, and each test re-points the app singleton at it before signing in.
 */
package com.melsato.community.ui.set.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.Screens;
import com.melsato.community.ui.set.SettingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RealPersonActivityTest {
    private static BackendServer backend;
    private AppContext app;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        app = AppContext.getInstance();
        // Runs before each test, after the class-level start, so that requests the app makes reach
        // this backend.
        TestBackend.pointApp(app);
    }

    @Test
    public void verificationPassesOnlyWhenTheServiceAndTheBackendBothPassIt() {
        Token token = TestBackend.signIn(app, "13709000201");
        SettingActivity settings = Screens.open(SettingActivity.class,
                host -> SettingActivity.start(host, "13709000201", 1, 1, "0"));
        Screens.tap(settings.findViewById(R.id.ll_real));
        // Tapping the real-name row only queues a started intent. The wait polls until one is
        // present, and that intent is then used to build RealPersonActivity directly.
        Screens.until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        RealPersonActivity activity = Robolectric.buildActivity(RealPersonActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        Screens.tap(activity.findViewById(R.id.btn_auth));
        // No result has been queued through RPVerify.setNextResult yet, so this first tap gets the
        // toast reporting that no verification service is available.
        assertEquals("未认证:-1-无实人认证服务", Screens.toast());

        RPVerify.setNextResult(RPResult.AUDIT_PASS, "1", "认证通过");
        Screens.tap(activity.findViewById(R.id.btn_auth));
        Screens.until(() -> "实名认证未通过".equals(Screens.toast()));
        assertFalse(activity.isFinishing());
        // The service passed, but the account's authentication field stays "0" because the
        // backend's real-name check has not been set to pass.
        assertEquals("0", backend.accounts().account(token.userid).authentication);

        // Only once this user is flagged as passed on the backend does the same service result
        // finish the screen with result code 101.
        backend.setRealNameResult(token.userid, true);
        RPVerify.setNextResult(RPResult.AUDIT_PASS, "1", "认证通过");
        Screens.tap(activity.findViewById(R.id.btn_auth));
        Screens.until(activity::isFinishing);
        assertEquals("认证成功", Screens.toast());
        assertEquals(101, shadowOf(activity).getResultCode());
        assertEquals("1", backend.accounts().account(token.userid).authentication);
    }
}
