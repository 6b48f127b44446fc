/*
 * Login screen offering one-tap phone-number sign-in through AuthnHelper, SMS-code and password
 * forms, third-party sign-in through UMShareAPI, and a device login when started with flag 1. Each
 * path builds a signed request with RequestBuilder, or a parameter map, and hands it to the
 * LoginPresenter2 presenter. The presenter answers through the LoginView callbacks onCodeSent,
 * onLoginSuccess, onRegisterSuccess, showError and the loading hooks. onLoginSuccess saves the
 * returned Token fields in UserPrefs, asks SocketHandler to connect if no socket is open, then
 * opens MainActivity or finishes. initAuthLogin must run before any getPhoneInfo call, because it
 * creates the helper and listener that call uses.
 */
package com.melsato.community.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.dialog.MessageDialog2;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.location.LocationHelper;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.main.MainActivity;
import com.melsato.community.ui.set.password.ForgetPasswordActivity;
import com.melsato.community.utils.DensityUtils;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.StatusBarUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.device.DeviceIdHelper;
import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

import org.json.JSONException;

public class LoginActivity extends BaseMvpActivity<LoginPresenter2> implements LoginView {

    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.et_invitation)
    AppCompatEditText etInvitation;// 邀请码
    @BindView(R.id.et_password)
    AppCompatEditText et_password;
    @BindView(R.id.btn_back)
    AppCompatImageView btnBack;
    @BindView(R.id.btn_get_code)
    AppCompatTextView btnGetCode;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    /**
     * phone is re-read from etPhone on every click routed through onClick(View). code,
     * invitationCode and password are read only when the account button submits the matching form.
     */
    String phone;
    String code;
    String invitationCode;
    String password;
    @BindView(R.id.btn_account)
    AppCompatTextView btnAccount;
    String title = "";
    @BindView(R.id.tv_xy)
    TextView tv_xy;

    /**
     * Toggled by tapping tv_xy. The account button refuses to submit while it is false, and it
     * starts false on each new instance.
     */
    private boolean isAgreed;

    /**
     * Flipped by tv_login_code, which also swaps the ll_code and ll_password visibility so the
     * form on screen matches this value.
     */
    private boolean isCodeLogin = true; // 是否验证码登录，否为密码登录

    boolean isPhoneVisible = true;
    MessageDialog2 progressDialog;
    boolean isFirstLaunch = true;
    /**
     * Built in the constructor so onLoginSuccess can post a socket-connect message. It holds this
     * activity only through a weak reference.
     */
    private SocketHandler socketHandler;
    boolean isNavigating;
    private AuthnHelper authHelper;
    /**
     * Shared callback for both getPhoneInfo (request code 10011) and loginAuth (10010). It is
     * assigned in initAuthLogin, so it is null until that runs.
     */
    private TokenListener authListener;

    private LocationHelper locationHelper;
    private UMAuthListener umAuthListener;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.tv_login_code)
    TextView tv_login_code;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    /**
     * Read from the "loginFlag" extra. The value "my" makes onLoginSuccess set result code 200
     * before finishing.
     */
    private String loginFlag;

    @Override
    protected int getContentViewResId() {
        return 2131492969;
    }

    /**
     * The handler and the third-party listener are created here so they exist before any click or
     * login callback can reach them. Both are given this activity.
     */
    public LoginActivity() {
        this.socketHandler = new SocketHandler(this);
        this.umAuthListener = new ThirdLoginAuthListener(this);
    }

    /**
     * Passes only a "title" extra, so flag stays 0 and loginFlag is null. A successful login then
     * finishes this screen without setting a result code.
     */
    public static void start2(Context context, String title) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected LoginPresenter2 createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Prepares one-tap login, then pre-fetches phone info. If READ_PHONE_STATE is not granted
     * (checkSelfPermission returns nonzero), it requests the permission with code 2000 and
     * onRequestPermissionsResult retries the fetch. Otherwise getPhoneInfo runs at once with
     * request code 10011, and its tokenless reply opens the auth page.
     */
    @Override
    protected void initP() {
        super.initP();
        initAuthLogin();
        if (this.mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != 0) {
            com.luck.picture.lib.permissions.PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2000);
        } else {
            this.authHelper.getPhoneInfo("", "", this.authListener, 10011);
        }
    }

    private int flag = 0;

    @Override
    protected void initView() {

        // All three launch extras are optional: flag defaults to 0, and the two strings default to
        // null.
        this.flag = getIntent().getIntExtra("flag", 0);
        this.loginFlag = getIntent().getStringExtra("loginFlag");
        this.title = getIntent().getStringExtra("title");

        tvTitle.setText(title);
        btnAccount.setText(title);
        StatusBarUtils.setColor(mContext, ContextCompat.getColor(mContext, 2131100069), 0);
        StatusBarUtils.setLightMode(mContext, false);
        StatusBarUtils.setMarginTop(mContext, btnBack);


        // The phone and code fields each get their own PhoneTextWatcher bound to this activity.
        addPhoneWatcher(etPhone);
        addPhoneWatcher(etCode);


        // Builds the agreement line from a plain prefix followed by two clickable spans, types 1
        // and 2, each handled by an AgreementClickSpan.
        tv_xy.setText("注册使用即为表示同意");
        tv_xy.append(createAgreementSpan("《用户协议》", 1));
        tv_xy.append("");
        tv_xy.append(createAgreementSpan("", 2));

        // Each tap flips isAgreed and swaps the leading drawable to match, so the icon and the
        // flag stay in step.
        tv_xy.setOnClickListener(v -> {
            isAgreed = !isAgreed;
            int i = isAgreed ? 2131624206 : 2131624205;
            Drawable drawable = ContextCompat.getDrawable(mContext, i);
            tv_xy.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        });

        // Starts in SMS-code mode to match isCodeLogin's initial true. The forget link is
        // INVISIBLE rather than GONE, so it keeps its space in the layout.
        ll_password.setVisibility(View.GONE);
        tv_forget_password.setVisibility(View.INVISIBLE);

        // With flag 1, device login is sent as soon as the view is set up, before the user types
        // anything.
        if (flag == 1) {
            loginBySpLocation();
        }
    }

    @OnClick(R.id.btn_back)
    void onClick() {
        onBackPressed();
    }

    /**
     * Configures the one-tap auth page. It inflates a custom content view whose back button closes
     * the auth activity and sets size and offset values. It adds privacy text linking the
     * agreement and privacy URLs from ServerConfig and sends login-button clicks to
     * LoginProgressListener. The privacy checkbox starts unchecked (setPrivacyState(false)), with
     * setCheckTipText as its prompt.
     */
    private void initAuthLogin() {

        authHelper = AuthnHelper.getInstance(this);

        View authView = View.inflate(this, 2131492970, null);
        authView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        authView.findViewById(R.id.bt_top_back).setOnClickListener(view -> authHelper.quitAuthActivity());
        AuthThemeConfig config = new AuthThemeConfig.Builder()
                .setAuthContentView(authView)
                .setWindowBottom(1)
                .setFitsSystemWindows(false)
                .setNavTextSize(15)
                .setLogBtnImgPath("")
                .setNumberColor(0xFF333333)
                .setNumFieldOffsetY(335)
                .setLogBtnOffsetY(380)
                .setPrivacyOffsetY(455)
                .setLogBtn(DensityUtils.getScreenWidthDp(this), 40)
                .setPrivacyText(11, 0xFFC6C6C6, 0xFF3A85FF, false, true)
                .setLogBtnMargin(30, 30)
                .setPrivacyAlignment("登录即同意$$运营商条款$$、用户协议和隐私协议并使用本机号码校验", "", ServerConfig.agreementUrl, "", ServerConfig.privacyUrl, "", "", "", "")
                .setCheckBoxImgPath("ic_baseline_check_login", "ic_baseline_check_box_login", 20, 20)
                .setCheckTipText("请勾选同意用户协议后再登录")
                .setPrivacyBookSymbol(true)
                .setPrivacyState(false)
                .setLogBtnClickListener(new LoginProgressListener(this))
                .build();

        authHelper.setAuthThemeConfig(config);

        // One listener serves both phases. Trace: getPhoneInfo replies for 10011 without a token,
        // so loginAuth opens the page as request 10010 with no transition animation. A later reply
        // carrying "token" is exchanged with the server through loginByToken, along with the
        // device id. A null result is ignored.
        this.authListener = (resultCode, result) -> {

            if (result != null) {
                Log.i("PhoneLogin", "" + result.optString("resultCode"));
                if (result.has("token")) {
                    String token = result.optString("token");
                    presenter.loginByToken("", DeviceIdHelper.getDeviceId(this.mContext), token);

                } else if (resultCode == 10011){
                    authHelper.loginAuth("", "", authListener, 10010);
                    overridePendingTransition(0, 0);
                } else {
                    try {
                        result.getString("resultCode").equals("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Retries the phone-info fetch only for request 2000, and only if no entry in grantResults is
     * denied. An empty array leaves isReject false and counts as granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (2000 == requestCode) {
            boolean isReject = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isReject = true;
                }
            }
            if (!isReject) {
                authHelper.getPhoneInfo("", "", authListener, 10011);
            }
        }
    }

    /**
     * Shared handler for the form and social buttons. The phone number is trimmed and cached
     * before the switch, so every branch sees the current text.
     */
    @OnClick({R.id.btn_get_code, R.id.btn_account, R.id.tv_forget_password, R.id.weixin_button, R.id.qq_button, R.id.login_button, R.id.tv_login_code})
    void onClick(View view) {
        phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_forget_password:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            // Switches between the code and password forms. Both containers and the forget link
            // are set together, so exactly one form shows.
            case R.id.tv_login_code:
                if (isCodeLogin) {
                    isCodeLogin = false;
                    tv_login_code.setText("");
                    ll_code.setVisibility(View.GONE);
                    ll_password.setVisibility(View.VISIBLE);
                    tv_forget_password.setVisibility(View.VISIBLE);
                } else {
                    isCodeLogin = true;
                    tv_login_code.setText("");
                    ll_code.setVisibility(View.VISIBLE);
                    ll_password.setVisibility(View.GONE);
                    tv_forget_password.setVisibility(View.INVISIBLE);
                }
                break;
            // Third-party profile fetch. Results go to the ThirdLoginAuthListener created in the
            // constructor.
            case R.id.weixin_button:
                UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.qq_button:
                UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            // Checks run in order: agreement ticked, phone non-empty, then the code or password
            // for the current mode. The first failure shows a toast and returns without sending
            // anything.
            case R.id.btn_account:
                if (!isAgreed) {
                    showToast("请勾选同意用户协议后再登录");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast("请填写手机号码！");
                    return;
                }
                if (isCodeLogin) {
                    code = etCode.getText().toString().trim();
                    invitationCode = etInvitation.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        showToast("");
                        return;
                    }
                    mobileVerifyLogin(phone, code, invitationCode);
                } else {
                    password = et_password.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        showToast("");
                        return;
                    }
                    loginByMobileCode();
                }
                break;
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(phone)) {
                    showToast("请填写手机号码！");
                    return;
                }
                requestSmsCode(phone);

                break;
        }
    }

    /**
     * Password-mode submit. It signs a "mobileCodeLogin" request carrying the mobile, the password
     * text under login_code, the device id as sp_code and the stored token, then sends it through
     * the same presenter path as code login.
     */
    private void loginByMobileCode() {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("mobileCodeLogin");
        builder.put("mobile", phone);
        builder.put("login_code", password);
        builder.put("sp_code", DeviceIdHelper.getDeviceId(mContext));
        builder.put("token", UserPrefs.getToken(this));
        String param = builder.sign();

        presenter.loginByThirdParty(param);
    }

    /**
     * Device login. It takes the last known location, reverse-geocodes it into an address and
     * sends that as "city", with the device id, in a signed "sp_login" request. The reply reaches
     * onRegisterSuccess through SpLoginTokenConsumer.
     */
    private void loginBySpLocation() {
        locationHelper = new LocationHelper(this.mContext);
        Location location = locationHelper.getLastKnownLocation();
        StringBuffer addressName = locationHelper.reverseGeocode(location);

        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("sp_login");
        builder.put("sp_code", DeviceIdHelper.getDeviceId(mContext));
        builder.put("city", addressName);

        String param = builder.sign();

        presenter.spLogin(param);

    }

    /**
     * Presenter callback after the SMS request. msg is not shown; only the resend countdown
     * starts.
     */
    @Override
    public void onCodeSent(String msg) {
        startCountdown();
    }

    /**
     * 1000 * 60 = 60000 ms in total with 1000 ms ticks, so the timer ticks about 60 times. A new
     * timer is created for each successful send.
     */
    private void startCountdown() {
        CodeCountDownTimer countDownTimer = new CodeCountDownTimer(this, 1000 * 60, 1000);
        countDownTimer.start();
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Signs a "sendSms" request with event "verifilogin", the same event value that
     * mobileVerifyLogin sends with the code.
     */
    private void requestSmsCode(String phone) {

        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("sendSms");
        builder.put("mobile", phone);
        builder.put("event", "verifilogin");
        String param = builder.sign();

        presenter.sendSmsCode(param);
    }

    /**
     * Code-mode submit. It signs "mobileVerifiLogin" with the mobile, code, event, device id and
     * stored token, and sends it through loginByThirdParty, which shows the loading dialog.
     */
    private void mobileVerifyLogin(String mobile, String code, String userCode) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("mobileVerifiLogin");
        builder.put("mobile", mobile);
        builder.put("event", "verifilogin");
        builder.put("sp_code", DeviceIdHelper.getDeviceId(mContext));
        builder.put("code", code);
        builder.put("token", UserPrefs.getToken(this));
        String param = builder.sign();
        presenter.loginByThirdParty(param);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    /**
     * Wraps text in an AgreementClickSpan covering its full length. LinkMovementMethod on tv_xy is
     * what lets the span receive taps; setting it on each call leaves the same method in place.
     */
    private SpannableStringBuilder createAgreementSpan(String text, int type) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        AgreementClickSpan clickSpan = new AgreementClickSpan(this, type);
        tv_xy.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(clickSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * An empty token only shows a toast. Otherwise it binds the push device token, then saves the
     * new token before the socket connect posted below reads UserPrefs.getToken 200 ms later.
     * Watched post ids are saved as JSON, or as "" when the list is null.
     */
    @Override
    public void onLoginSuccess(Token token) {
        if (TextUtils.isEmpty(token.token)) {
            showToast("");
            return;
        }

        presenter.bindDeviceToken(token.token, UserPrefs.getDeviceToken(mContext));

        // logout runs before the setters below, so whatever it resets is then overwritten with the
        // new account's values.
        UserPrefs.logout(mContext);

        UserPrefs.setToken(mContext, token.token);
        // Message 1 asks SocketHandler to connect. It is skipped when the socket is already
        // connected.
        if (SocketManager.getInstance().connectStatus != SocketConnectStatus.SocketConnected) {
            socketHandler.sendEmptyMessage(1);
        }
        UserPrefs.setUserId(mContext, token.userid);
        UserPrefs.setUserLevel(mContext, token.vip);
        UserPrefs.setNum(mContext, token.watched);
        UserPrefs.setLimit(mContext, token.watchLimit);
        String postId;
        if (token.watchedPostsList == null) {
            postId = "";
        } else {
            postId = GsonHolder.getInstance().getGson().toJson(token.watchedPostsList);
        }
        UserPrefs.setPostId(mContext, postId);
        // is_binding_mobile equal to 1 gives true; any other value gives false.
        AppContext.setForeground(token.is_binding_mobile == 1 ? true : false);
        // flag 1, the device-login launch, continues to MainActivity without finishing. Otherwise
        // the auth page is closed and this screen finishes, returning 200 when loginFlag is "my".
        if (flag == 1) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            if ("my".equals(loginFlag)) {
                setResult(200);
            }
            if (authHelper != null) {
                authHelper.quitAuthActivity();
            }
            finish();
        }
    }

    /**
     * Device-login result handler. It saves the same Token fields as onLoginSuccess but skips the
     * empty-token check, logout, socket connect and navigation, so the user stays on this screen.
     * A null token is ignored.
     */
    @Override
    public void onRegisterSuccess(Token token) {
        if (token == null) {
            return;
        }
        presenter.bindDeviceToken(token.token, UserPrefs.getDeviceToken(mContext));

        UserPrefs.setToken(mContext, token.token);
        UserPrefs.setUserId(mContext, token.userid);
        UserPrefs.setUserLevel(mContext, token.vip);
        UserPrefs.setLimit(mContext, token.watchLimit);
        UserPrefs.setNum(mContext, token.watched);
        String postId;
        if (token.watchedPostsList == null) {
            postId = "";
        } else {
            postId = GsonHolder.getInstance().getGson().toJson(token.watchedPostsList);
        }
        UserPrefs.setPostId(mContext, postId);
        AppContext.setForeground(token.is_binding_mobile == 1 ? true : false);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    private void addPhoneWatcher(AppCompatEditText editText) {
        editText.addTextChangedListener(new PhoneTextWatcher(this));
    }

    /**
     * Static, with a weak reference, so pending messages don't keep the activity alive. For
     * message 1 it waits 200 ms, rechecks the connection status and connects with the stored token
     * if still disconnected. Other message codes do nothing.
     */
    private static class SocketHandler extends Handler {
        private final WeakReference<LoginActivity> activityRef;

        private SocketHandler(LoginActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity activity = activityRef.get();
            if (msg.what == 1) {
                this.postDelayed(() -> {
                    if (SocketManager.getInstance().connectStatus != SocketConnectStatus.SocketConnected) {
                        Log.e("SocketEvent", "");
                        SocketManager.getInstance().connect(UserPrefs.getToken(activity.mContext), "");
                    }
                }, 200L);
            }
        }
    }

}
