/*
 * Tests changing the login password when one already exists. An old password is set through the
 * API first; the page then rejects an empty old password, mismatched new passwords and a wrong old
 * password, and finally saves. A login with the new password must return the same user id.
 */
package com.melsato.community.ui.set.password;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melsato.community.AppContext;
import com.melsato.community.TestBackend;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.Token;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.ui.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {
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

    /**
     * Logs in by mobile and password and blocks for the result, so the test can compare user ids.
     */
    private static Token passwordLogin(String mobile, String password) {
        RequestBuilder login = new RequestBuilder();
        login.setFunc("mobileCodeLogin");
        login.put("mobile", mobile);
        login.put("login_code", password);
        return UploadManager.getInstance().getService().login(login.sign())
                .compose(ResponseTransformer.<Token>handleResult()).blockingFirst();
    }

    @Test
    public void changesTheLoginPasswordWithTheOldOne() {
        Token token = TestBackend.signIn(app, "13709000801");
        // Sets "old111" as the login password through the API before the page opens.
        RequestBuilder set = new RequestBuilder();
        set.setFunc("setLoginCode");
        set.put("login_code", "old111");
        set.put("token", token.token);
        UploadManager.getInstance().getService().setPassword(set.sign()).blockingFirst();

        // as the settings page opens it for a user with a password
        UpdatePasswordActivity activity = Screens.open(UpdatePasswordActivity.class, host -> host.startActivityForResult(
                new Intent(host, UpdatePasswordActivity.class).putExtra("phone", "13709000801"), 100));
        Screens.tap(activity.btn_account);
        assertEquals("请输入旧密码！", Screens.toast());
        activity.et_old_password.setText("wrong1");
        activity.et_new_password.setText("new222");
        activity.et_re_new_password.setText("new333");
        Screens.tap(activity.btn_account);
        // The mismatch is caught before the old password is checked, so the wrong old password
        // gives no error yet.
        assertEquals("两次新密码不一致！", Screens.toast());
        activity.et_re_new_password.setText("new222");
        Screens.tap(activity.btn_account);
        // The wrong old password is reported by the server, so the test polls for the toast.
        Screens.until(() -> "原密码错误".equals(Screens.toast()));

        activity.et_old_password.setText("old111");
        Screens.tap(activity.btn_account);
        Screens.until(activity::isFinishing);
        assertEquals("修改成功！", Screens.toast());
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals(token.userid, passwordLogin("13709000801", "new222").userid);

        // The forgot-password link still starts ForgetPasswordActivity after the page has
        // finished.
        Screens.tap(activity.tv_forget_password);
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
