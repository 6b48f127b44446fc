/*
 * Tests setting a first login password: the empty and mismatch prompts, then a successful save
 * that returns result code 200 to its caller.
 */
package com.melsato.community.ui.set.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melsato.community.AppContext;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {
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

    /** As the settings page opens it for a user with no password yet. */
    private static SetPasswordActivity open(String phone) {
        // Started for a result with request code 100 and a phone extra, so the result code set on
        // finish can be read.
        return Screens.open(SetPasswordActivity.class,
                host -> host.startActivityForResult(new Intent(host, SetPasswordActivity.class).putExtra("phone", phone), 100));
    }

    @Test
    public void setsTheLoginPassword() {
        Token token = TestBackend.signIn(app, "13709000701");
        SetPasswordActivity activity = open("13709000701");
        Screens.tap(activity.btn_account);
        assertEquals("请输入新密码！", Screens.toast());
        activity.et_password.setText("first1");
        activity.et_re_password.setText("first2");
        Screens.tap(activity.btn_account);
        assertEquals("两次密码不一致！", Screens.toast());
        // A mismatch stores nothing on the backend.
        assertFalse(backend.accounts().account(token.userid).hasLoginCode());

        activity.et_re_password.setText("first1");
        Screens.tap(activity.btn_account);
        Screens.until(activity::isFinishing);
        // 200 is the result code the settings page turns into its password-set label.
        assertEquals(200, shadowOf(activity).getResultCode());
        assertTrue(backend.accounts().account(token.userid).hasLoginCode());
    }
}
