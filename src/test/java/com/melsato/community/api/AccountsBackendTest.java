/*
 * Checks the app's own account client against the replacement backend in three cases: guest login,
 * SMS-code login, and a token that has been logged out. The backend starts once per class, and
 * each test first points the app's clients at it, so requests built here go through the same
 * signing and UploadManager service as the app's own requests. Each helper builds a signed request
 * and passes the reply through ResponseTransformer.handleResult, which yields the data on success.
 * The failure helper expects that call to end in an ApiException otherwise.
 */
package com.melsato.community.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import com.melsato.community.AppContext;
import com.melsato.community.TestBackend;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.api2.UserApi;
import com.melsato.community.entity.Mine;
import com.melsato.community.entity.Token;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.http.response.mResponse;
import com.melsato.community.receiver.LoginReceiver;
import com.melsato.community.utils.device.DeviceIdHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/** The app's UserApi client (UploadManager) and ResponseTransformer against the replacement backend's accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountsBackendTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * Runs before each test, since another test class in this sandbox may have built the clients
     * for a different address.
     */
    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    private static UserApi service() {
        return UploadManager.getInstance().getService();
    }

    private static Token guestLogin() {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("sp_login");
        builder.put("sp_code", DeviceIdHelper.getDeviceId(AppContext.getInstance()));
        return service().getToken(builder.sign()).compose(ResponseTransformer.<Token>handleResult()).blockingFirst();
    }

    private static Observable<Mine> userInfo(String token) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("user_info");
        builder.put("token", token);
        return service().getUserInfo(builder.sign()).compose(ResponseTransformer.<Mine>handleResult());
    }

    private static Observable<Token> smsLogin(String mobile, String code) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("mobileVerifiLogin");
        builder.put("mobile", mobile);
        builder.put("event", "verifilogin");
        builder.put("sp_code", DeviceIdHelper.getDeviceId(AppContext.getInstance()));
        builder.put("code", code);
        builder.put("token", "");
        return service().login(builder.sign()).compose(ResponseTransformer.<Token>handleResult());
    }

    /**
     * Waits up to 15 s for the call to end, requires that it emitted nothing, and returns its
     * first error. An error of any other type fails the cast.
     */
    private static ApiException failure(Observable<?> call) {
        TestObserver<?> observer = call.test().awaitDone(15, TimeUnit.SECONDS);
        observer.assertNoValues();
        return (ApiException) observer.errors().get(0);
    }

    @Test
    public void guestLoginGivesATokenThatUserInfoAccepts() {
        Token token = guestLogin();
        assertFalse(TextUtils.isEmpty(token.token));
        assertEquals(0, token.login_status);

        Mine mine = userInfo(token.token).blockingFirst();
        // The user_info reply must be for the same user the guest token was issued to.
        assertEquals(token.userid, mine.userid);
        assertEquals(0, mine.login_status);
        // nothing granted: no VIP, not verified
        assertEquals(0, mine.vip);
        assertEquals("0", mine.authentication);
    }

    @Test
    public void smsCodeLogsInAndAWrongCodeFailsWithTheServersMessage() {
        String mobile = "13800138000";
        RequestBuilder sms = new RequestBuilder();
        sms.setFunc("sendSms");
        sms.put("mobile", mobile);
        sms.put("event", "verifilogin");
        mResponse<String> sent = service().sendSms(sms.sign()).blockingFirst();
        assertEquals(1, sent.getCode());
        // Reads the code the backend issued for this mobile, so the test can log in without a real
        // SMS.
        String code = backend.lastSmsCode(mobile);

        // Picks a code that always differs from the real one: if the real code is 000000 it sends
        // 111111, otherwise it sends 000000.
        ApiException wrong = failure(smsLogin(mobile, code.equals("000000") ? "111111" : "000000"));
        assertEquals("验证码错误", wrong.getErrorMessage());

        // The real code still logs in after the failed try, and the token reports a signed-in
        // account with the mobile bound.
        Token token = smsLogin(mobile, code).blockingFirst();
        assertEquals(1, token.login_status);
        assertEquals(1, token.is_binding_mobile);
        assertEquals(mobile, userInfo(token.token).blockingFirst().mobile);
    }

    @Test
    public void anEndedTokenTakesTheExpiredSessionPath() {
        Token token = guestLogin();
        RequestBuilder logOut = new RequestBuilder();
        logOut.setFunc("logOut");
        logOut.put("token", token.token);
        // logOut goes through the getToken endpoint, and blockingFirst makes the session end
        // before user_info is asked.
        service().getToken(logOut.sign()).compose(ResponseTransformer.<Token>handleResult()).blockingFirst();

        ApiException expired = failure(userInfo(token.token));
        // Code 4 is the expired-session error, and it carries the server's own message.
        assertEquals(4, expired.getCode());
        assertEquals("账号已过期，正在切换账号！", expired.getErrorMessage());
        boolean toLoginReceiver = false;
        // The expired path must also have sent a broadcast addressed by component to
        // LoginReceiver.
        for (Intent intent : shadowOf(AppContext.getInstance()).getBroadcastIntents())
            toLoginReceiver |= intent.getComponent() != null
                    && LoginReceiver.class.getName().equals(intent.getComponent().getClassName());
        assertTrue(toLoginReceiver);
    }
}
