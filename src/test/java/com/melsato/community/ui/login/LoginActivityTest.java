/*
 * Drives LoginActivity under Robolectric against one test backend shared by the whole class, and
 * checks each way in: one-tap operator login, phone with SMS code, phone with password, the weixin
 * button's profile login and the guest entry that sends the device's city. Before each test,
 * pointApp aims the app at that backend. open() then builds the activity and drains the main
 * looper so its start-up work has run. Outcomes are mostly read from what the backend holds for
 * the account whose id UserPrefs stores afterwards. The tests poll with Screens.until because the
 * replies arrive off the main thread.
 */
package com.melsato.community.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.Spannable;
import android.text.style.ClickableSpan;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.Screens;
import com.melsato.community.ui.set.password.ForgetPasswordActivity;
import com.melsato.community.ui.web.AgreementActivity;
import com.melsato.community.utils.UserPrefs;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer;

/**
 * Installs CityGeocoder for every test in this class, so the app's Geocoder lookups return the
 * fixed address built below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginActivityTest.CityGeocoder.class)
public class LoginActivityTest {
    /**
     * Static, so the single server started in startBackend serves every test of the class.
     */
    private static BackendServer backend;
    private AppContext app;

    /** The device's geocoder: every place is in 成都市. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Ignores the coordinates and maxResults and returns one address whose locality is 成都市,
         * the city guestEntryLogsInWithTheCity expects the backend account to receive.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("成都市");
            return Collections.singletonList(address);
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        app = AppContext.getInstance();
        // Must run before any activity is opened, so that the activity's requests reach the test
        // backend.
        TestBackend.pointApp(app);
        // the user allows the phone-state prompt
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper then
     * runs whatever those steps posted before the caller inspects anything.
     */
    private static LoginActivity open(Intent intent) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    private LoginActivity open() {
        // Every test that opens the screen without its own intent passes loginFlag "my"; the guest
        // test passes flag 1 instead.
        return open(new Intent(app, LoginActivity.class).putExtra("loginFlag", "my"));
    }

    /**
     * Reads the URL that the page's WebView last loaded, as recorded by Robolectric's
     * ShadowWebView.
     */
    private static String loadedUrl(AgreementActivity page) {
        return ((ShadowWebView) shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view))).getLastLoadedUrl();
    }

    /**
     * Clicking tv_xy ticks the agreement. Without it, submitting only produces the
     * tick-the-agreement toast, as phoneAndSmsCodeLogIn checks.
     */
    private static void agreeAndSubmit(LoginActivity activity) {
        activity.tv_xy.performClick();
        Screens.tap(activity.btnAccount);
    }

    @Test
    public void oneTapLoginUsesTheOperatorTokenThenSendsTheDeviceToken() throws Exception {
        // The backend maps operator token operator-1 to this number, and the next one-tap result
        // carries that token. Opening the screen alone therefore logs the user in, with no taps.
        backend.setOperatorNumber("operator-1", "13709000001");
        UserPrefs.setDeviceToken(app, "device-1");
        AuthnHelper.setNextResult(new JSONObject().put("resultCode", "103000").put("token", "operator-1"));

        LoginActivity activity = open();
        Screens.until(activity::isFinishing);
        long userId = UserPrefs.getUserId(app);
        assertEquals("13709000001", backend.accounts().account(userId).mobile);
        // Polled on its own because the device token is sent once the login has completed, so it
        // can land after the activity finishes.
        Screens.until(() -> "device-1".equals(backend.accounts().account(userId).deviceToken));
    }

    @Test
    public void aRefusedOneTapLoginSaysWhyAndTheLoginPromptShowsItsTitle() throws Exception {
        // The result has the same shape as in the previous test, but the token was never mapped on
        // the backend. The login is refused, a fallback toast explains why, and the screen stays
        // open.
        AuthnHelper.setNextResult(new JSONObject().put("resultCode", "103000").put("token", "operator-unknown"));
        LoginActivity activity = open();
        Screens.until(() -> "一键登录失败，请使用其他方式登录".equals(Screens.toast()));
        assertFalse(activity.isFinishing());

        // start2 opens the prompt form of the screen; the text it is given becomes both the title
        // and the submit button's label.
        LoginActivity prompted = Screens.open(LoginActivity.class, host -> LoginActivity.start2(host, "登录"));
        assertEquals("登录", prompted.tvTitle.getText().toString());
        assertEquals("登录", prompted.btnAccount.getText().toString());
    }

    @Test
    public void getCodeSendsTheSmsAndStartsTheCountdown() {
        LoginActivity activity = open();
        // With the phone field empty, the tap only toasts and sends nothing.
        Screens.tap(activity.btnGetCode);
        assertEquals("请填写手机号码！", ShadowToast.getTextOfLatestToast());

        activity.etPhone.setText("13709000002");
        Screens.tap(activity.btnGetCode);
        // Once the SMS has been requested, the button turns into a countdown whose text ends with
        // the seconds suffix, and it is not clickable while it counts.
        Screens.until(() -> activity.btnGetCode.getText().toString().endsWith("秒后重新获取"));
        assertFalse(activity.btnGetCode.isClickable());
        assertNotNull(backend.lastSmsCode("13709000002"));
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        LoginActivity activity = open();
        activity.etPhone.setText("13709000003");
        Screens.tap(activity.btnGetCode);
        Screens.until(() -> backend.lastSmsCode("13709000003") != null);

        // Types a code that cannot match the one sent: 111111 when the backend sent 000000, and
        // 000000 otherwise. For example, a sent code of 123456 gives a typed 000000, which is then
        // rejected with the wrong-code toast.
        activity.etCode.setText("000000".equals(backend.lastSmsCode("13709000003")) ? "111111" : "000000");
        Screens.tap(activity.btnAccount);
        // The screen rejects the submit itself, before any request, because the agreement is not
        // ticked yet.
        assertEquals("请勾选同意用户协议后再登录", ShadowToast.getTextOfLatestToast());
        agreeAndSubmit(activity);
        Screens.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        activity.etCode.setText(backend.lastSmsCode("13709000003"));
        Screens.tap(activity.btnAccount);
        Screens.until(activity::isFinishing);
        assertEquals("13709000003", backend.accounts().account(UserPrefs.getUserId(app)).mobile);
        // The stored token must name a live session on the backend, not merely be present.
        assertNotNull(backend.accounts().sessionOrNull(UserPrefs.getToken(app)));
    }

    @Test
    public void phoneAndPasswordLogIn() {
        // Gives the account a password through the app's own API before the UI runs: a login, then
        // setLoginCode signed with that user's token. blockingFirst waits for the reply, so the
        // password exists before the activity opens.
        Token token = TestBackend.login("13709000004");
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("setLoginCode");
        builder.put("login_code", "secret1");
        builder.put("mobile", "13709000004");
        builder.put("token", token.token);
        UploadManager.getInstance().getService().setPassword(builder.sign()).blockingFirst();

        LoginActivity activity = open();
        // tv_login_code switches the form to password mode; the agreement test shows that this
        // also makes the forgot-password link visible.
        Screens.tap(activity.tv_login_code);
        activity.etPhone.setText("13709000004");
        activity.et_password.setText("wrong");
        agreeAndSubmit(activity);
        Screens.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        activity.et_password.setText("secret1");
        Screens.tap(activity.btnAccount);
        Screens.until(activity::isFinishing);
        // The stored user id must be the one the earlier API login returned, so the password login
        // reached the same account.
        assertEquals(token.userid, UserPrefs.getUserId(app));
    }

    @Test
    public void weixinLoginSendsTheProfileToWxLogin() {
        LoginActivity activity = open();
        // No profile is queued yet, so authorisation ends in the cancelled toast and the screen
        // stays open.
        Screens.tap(activity.findViewById(R.id.weixin_button));
        Screens.until(() -> "取消授权".equals(Screens.toast()));
        assertFalse(activity.isFinishing());

        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-open-1");
        profile.put("unionid", "wx-union-1");
        profile.put("screen_name", "微信用户甲");
        profile.put("accessToken", "wx-access");
        // Queues the profile for the next authorisation; the backend account's username is then
        // expected to be its screen_name.
        UMShareAPI.setNextProfile(profile);
        Screens.tap(activity.findViewById(R.id.weixin_button));
        Screens.until(activity::isFinishing);
        assertEquals("微信用户甲", backend.accounts().account(UserPrefs.getUserId(app)).username);
    }

    @Test
    public void guestEntryLogsInWithTheCity() {
        // Grants coarse location and gives the network provider a last-known fix for the geocoder
        // to resolve.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.66);
        here.setLongitude(104.06);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // Empties the token so that the wait below ends only when the guest login has stored a new
        // one.
        UserPrefs.setToken(app, "");

        // The flag extra 1 opens the screen in guest-entry mode.
        open(new Intent(app, LoginActivity.class).putExtra("flag", 1));
        Screens.until(() -> !UserPrefs.getToken(app).isEmpty());
        assertEquals("成都市", backend.accounts().account(UserPrefs.getUserId(app)).city);
        // the session token is never shown
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (android.widget.Toast shown : shadowOf(app).getShownToasts()) {
            // Toasts without a view, or without a message view, are skipped; every other shown
            // toast is compared with the stored token.
            android.widget.TextView message = shown.getView() == null ? null : shown.getView().findViewById(android.R.id.message);
            assertFalse(message != null && UserPrefs.getToken(app).equals(message.getText().toString()));
        }
    }

    @Test
    public void agreementLinkAndForgotPasswordOpenTheirPages() {
        LoginActivity activity = open();
        // tv_xy holds a Spannable, and its first ClickableSpan is taken as the user-agreement
        // link.
        Spannable text = (Spannable) activity.tv_xy.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(activity.tv_xy);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        // The started intent alone is not enough: the page has to be built for its WebView to load
        // the agreement URL.
        assertEquals(ServerConfig.agreementUrl, loadedUrl(page));
        // the privacy link (type 2) of the launch agreement opens the privacy page
        assertEquals(ServerConfig.privacyUrl, loadedUrl(Screens.open(AgreementActivity.class, host -> AgreementActivity.start(host, 2))));

        // The forgot-password link is checked as shown only after switching to password mode,
        // where it appears.
        Screens.tap(activity.tv_login_code);
        assertTrue(activity.tv_forget_password.isShown());
        Screens.tap(activity.tv_forget_password);
        assertEquals(ForgetPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
