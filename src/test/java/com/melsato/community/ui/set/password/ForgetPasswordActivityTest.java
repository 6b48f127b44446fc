/*
 * Tests the forgotten-password page for a user who is not logged in. The app holds only a guest
 * token for this device, while the account whose password is reset already exists on the backend.
 * Each invalid input is tried in turn before the right code resets the password, and a login with
 * the new password must return the same user.
 */
package com.melsato.community.ui.set.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.melsato.community.AppContext;
import com.melsato.community.TestBackend;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.Token;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.ui.Screens;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.device.DeviceIdHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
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

    @Test
    public void aGuestResetsTheLoginPasswordOfANumberBySmsCode() {
        // Creates the account on the backend; the returned token is used here only for its user
        // id.
        Token user = TestBackend.login("13709000601");
        // the app holds this device's guest login, as after launch
        RequestBuilder guest = new RequestBuilder();
        // Requests this device's guest token and stores it as the app token, so the page runs
        // without a user session.
        guest.setFunc("sp_login");
        guest.put("sp_code", DeviceIdHelper.getDeviceId(app));
        UserPrefs.setToken(app, UploadManager.getInstance().getService().getToken(guest.sign())
                .compose(ResponseTransformer.<Token>handleResult()).blockingFirst().token);

        // as the login page's forgot-password link opens it
        ForgetPasswordActivity activity = Screens.open(ForgetPasswordActivity.class,
                host -> host.startActivity(new Intent(host, ForgetPasswordActivity.class)));
        // Seven digits are rejected before any code is requested.
        activity.et_phone.setText("1370900");
        Screens.tap(activity.tv_code);
        assertEquals("请输入正确手机号码！", Screens.toast());
        activity.et_phone.setText("13709000601");
        Screens.tap(activity.tv_code);
        Screens.until(() -> activity.tv_code.getText().toString().endsWith("秒后重新获取"));
        String code = backend.lastSmsCode("13709000601");

        activity.et_code.setText(code);
        activity.et_new_password.setText("newpass1");
        // Mismatched passwords are rejected at once, so the toast is checked without polling.
        activity.et_re_new_password.setText("newpass2");
        Screens.tap(activity.btn_account);
        assertEquals("两次新密码不一致！", Screens.toast());

        activity.et_re_new_password.setText("newpass1");
        activity.et_code.setText("000000".equals(code) ? "111111" : "000000");
        Screens.tap(activity.btn_account);
        // The wrong code is refused by the server, so the test polls for the toast, and no login
        // password is stored.
        Screens.until(() -> "验证码错误".equals(Screens.toast()));
        assertFalse(backend.accounts().account(user.userid).hasLoginCode());

        activity.et_code.setText(code);
        Screens.tap(activity.btn_account);
        Screens.until(activity::isFinishing);
        assertEquals("修改成功！", Screens.toast());

        // Logging in with the new password must give the same user id, which shows the reset
        // reached that account.
        RequestBuilder login = new RequestBuilder();
        login.setFunc("mobileCodeLogin");
        login.put("mobile", "13709000601");
        login.put("login_code", "newpass1");
        assertEquals(user.userid, UploadManager.getInstance().getService().login(login.sign())
                .compose(ResponseTransformer.<Token>handleResult()).blockingFirst().userid);
    }
}
