/*
 * Tests the account security page and the flows it opens: binding a phone by SMS code, changing a
 * bound phone, leaving during a code request, and opening account deletion. The backend records
 * each SMS code it sends, and the tests read it from there to type the right code. Screens are
 * chained by capturing each started intent and building the next activity from it, so a test can
 * walk several pages in order.
 */
package com.melsato.community.ui.set.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.Token;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.ui.Screens;
import com.melsato.community.ui.set.daccount.DeleteAccountActivity;
import com.melsato.community.ui.set.phone.BindMobileActivity;
import com.melsato.community.ui.set.phone.ChangeMobileActivity;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.device.DeviceIdHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {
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
     * An empty phone opens the page in its not-bound state.
     */
    private static AccountSecurityActivity open(String phone) {
        return Screens.open(AccountSecurityActivity.class, host -> AccountSecurityActivity.start(host, phone));
    }

    /**
     * Checks that the expected screen was launched, then builds and sets up that screen from the
     * same intent so the test can drive it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types the number, asks for the code, types the code the backend sent and submits. */
    private static void verify(Activity screen, String mobile) {
        // Waits for the countdown suffix on the button, which shows the request went out, before
        // reading the code the backend recorded for the number.
        Screens.tap(screen.findViewById(R.id.btn_get_code));
        Screens.until(() -> ((TextView) screen.findViewById(R.id.btn_get_code)).getText().toString().endsWith("秒后重新获取"));
        ((TextView) screen.findViewById(R.id.et_code)).setText(backend.lastSmsCode(mobile));
        Screens.tap(screen.findViewById(R.id.btn_account));
    }

    @Test
    public void aWeixinUserBindsAPhoneBySmsCode() {
        // Logs in with the WeChat function and an open id rather than a phone number, so the
        // account starts with no mobile bound. The token and user id are then stored as the app's
        // session.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("wx_login");
        builder.put("open_id", "wx-open-401");
        builder.put("sp_code", DeviceIdHelper.getDeviceId(app));
        Token token = UploadManager.getInstance().getService().login(builder.sign())
                .compose(ResponseTransformer.<Token>handleResult()).blockingFirst();
        UserPrefs.setToken(app, token.token);
        UserPrefs.setUserId(app, token.userid);

        AccountSecurityActivity activity = open("");
        assertEquals("未绑定", activity.tv_bind_phone.getText().toString());
        Screens.tap(activity.findViewById(R.id.layout_bind_phone));
        BindMobileActivity bind = next(activity, BindMobileActivity.class);
        Screens.tap(bind.findViewById(R.id.btn_account));
        // Submitting with no number gives the bad-number prompt.
        assertEquals("请输入正确手机号码！", Screens.toast());

        ((TextView) bind.findViewById(R.id.et_phone)).setText("13709000401");
        Screens.tap(bind.findViewById(R.id.btn_get_code));
        // Waits until the backend has recorded a code, so an empty code field is the only thing
        // missing.
        Screens.until(() -> backend.lastSmsCode("13709000401") != null);
        Screens.tap(bind.findViewById(R.id.btn_account));
        assertEquals("请输入验证码！", Screens.toast());
        String code = backend.lastSmsCode("13709000401");
        ((TextView) bind.findViewById(R.id.et_code)).setText("000000".equals(code) ? "111111" : "000000");
        Screens.tap(bind.findViewById(R.id.btn_account));
        // A wrong code leaves the page open and the account's mobile still null.
        assertFalse(bind.isFinishing());
        assertNull(backend.accounts().account(token.userid).mobile);

        ((TextView) bind.findViewById(R.id.et_code)).setText(code);
        Screens.tap(bind.findViewById(R.id.btn_account));
        Screens.until(bind::isFinishing);
        assertEquals("绑定成功", Screens.toast());
        assertEquals("13709000401", backend.accounts().account(token.userid).mobile);
        // Hands the bind page's result back to the security page, whose label then masks the
        // middle: 13709000401 keeps "137" and "0401", giving 137****0401.
        shadowOf(activity).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals("137****0401", activity.tv_bind_phone.getText().toString());
    }

    @Test
    public void changingThePhoneVerifiesTheOldNumberThenBindsTheNewOne() {
        Token token = TestBackend.signIn(app, "13709000402");
        AccountSecurityActivity activity = open("13709000402");
        assertEquals("137****0402", activity.tv_bind_phone.getText().toString());
        Screens.tap(activity.findViewById(R.id.layout_bind_phone));
        // With a phone bound, the row opens a dialog, and its change option leads to the change
        // page.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_change_phone));

        ChangeMobileActivity change = next(activity, ChangeMobileActivity.class);
        // The old number is verified first; the change page then finishes and starts the bind page
        // for the new number.
        verify(change, "13709000402");
        Screens.until(change::isFinishing);
        BindMobileActivity bind = next(change, BindMobileActivity.class);
        ((TextView) bind.findViewById(R.id.et_phone)).setText("13709000403");
        verify(bind, "13709000403");
        Screens.until(bind::isFinishing);
        assertEquals("13709000403", backend.accounts().account(token.userid).mobile);
    }

    @Test
    public void leavingWhileTheCodeIsOnItsWayIsQuiet() throws Exception {
        TestBackend.signIn(app, "13709000404");
        AccountSecurityActivity activity = open("13709000404");
        Screens.tap(activity.findViewById(R.id.layout_bind_phone));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_change_phone));
        // Kept as a controller so the helper can close the page while the code request is still
        // pending.
        ActivityController<ChangeMobileActivity> change = Robolectric.buildActivity(ChangeMobileActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // Passes only when Screens.closedBeforeTheAnswer returns an empty list for a get-code tap.
        // The condition it is given is the backend having recorded a code for the number.
        assertEquals(Collections.emptyList(), Screens.closedBeforeTheAnswer(change, change.get().findViewById(R.id.btn_get_code),
                () -> backend.lastSmsCode("13709000404") != null));
    }

    @Test
    public void deleteAccountOpensTheWarningPage() {
        TestBackend.signIn(app, "13709000404");
        AccountSecurityActivity activity = open("13709000404");
        Screens.tap(activity.findViewById(R.id.layout_delete_account));
        assertEquals(DeleteAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
