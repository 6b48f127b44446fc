/*
 * Binds a new phone number in three server steps. A tap on the code button sends a signed sendSms
 * request for the typed number, and success starts a 60-second countdown. Submit sends a signed
 * checkSms request with the token, the number and the typed code. Success leads to a
 * login_user_change request, and onBindSuccess returns the number to the caller and closes the
 * screen. The phone field holds the number read on the code tap, and later steps use it rather
 * than the text field's current contents.
 */
package com.melsato.community.ui.set.phone;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.device.DeviceIdHelper;

/**
 * 设置新手机号
 */
public class BindMobileActivity extends BaseMvpViewActivity<MobilePresenter>
        implements MobileView {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_get_code)
    TextView btn_get_code;
    @BindView(R.id.btn_account)
    AppCompatTextView btn_account;

    private String phone;
    private String code;

    @Override
    protected void initView() {

        /**
         * 获取验证码
         */
        btn_get_code.setClickable(true);
        btn_get_code.setOnClickListener(view -> {
            if (DateTimeUtils.isRapidRepeat()) {
                return;
            }
            phone = et_phone.getText().toString().trim();
            // Any trimmed text of 11 or more characters passes, with no check on digits. For
            // example, "1380013800" (10 characters) gets the toast, while 11 or more characters go
            // on to the request.
            if (!phone.isEmpty() && phone.length() >= 11) {
                //请求验证码
                requestSmsCode(phone);

            } else {
                ToastUtils.showToast(context, "请输入正确手机号码！");
            }
        });


        /**
         * 确定提交
         */
        btn_account.setOnClickListener(view -> {
            if (DateTimeUtils.isRapidRepeat()) {
                return;
            }
            code = et_code.getText().toString().trim();
            // phone is null until the code button has been tapped once, so submitting first shows
            // the phone-number toast and does not reach submitVerifyCode.
            if (phone != null && !phone.isEmpty() && phone.length() >= 11) {
                if (code.isEmpty()) {
                    ToastUtils.showToast(context, "请输入验证码！");
                    return;
                }
                submitVerifyCode();

            } else {
                ToastUtils.showToast(context, "请输入正确手机号码！");
            }


        });
    }

    /**
     * 提交验证码验证
     */
    private void submitVerifyCode() {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("checkSms");
        builder.put("token", UserPrefs.getToken(context));
        builder.put("mobile", phone);
        builder.put("event", "bindmobile");
        builder.put("code", code);

        String jsonBody = builder.sign();
        presenter.requestCheckSms(jsonBody);
    }

    /**
     * 启动倒计时
     */
    private void startCountDown() {
        // A 60-second countdown that ticks once a second, keeping the code button disabled
        // meanwhile.
        BindMobileCountDownTimer countDownTimer = new BindMobileCountDownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
    }


    /**
     * 请求短信验证码
     */
    private void requestSmsCode(String phone) {

        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("sendSms");
        builder.put("mobile", phone);
        builder.put("event", "bindmobile");

        String jsonBody = builder.sign();
        presenter.requestSendSms(jsonBody);
    }


    /**
     * 请求修改手机号
     */
    private void requestLoginUserChange(String phone) {

        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("login_user_change");
        builder.put("tel", phone);
        // The verify entry is sent empty, and sp_code carries the device id from DeviceIdHelper.
        builder.put("verify", "");
        builder.put("sp_code", DeviceIdHelper.getDeviceId(context));

        String jsonBody = builder.sign();
        presenter.requestLoginUserChange(jsonBody);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_account_set_phone;
    }

    @Override
    protected MobilePresenter createPresenter() {
        return new ChangeMobilePresenter();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("手机号绑定", true);
    }

    @Override
    public void onSendSmsSuccess(String str) {
        startCountDown();
    }

    @Override
    public void onCheckSmsSuccess() {
        //验证成功 可修改手机号码 重新请求登录接口
        requestLoginUserChange(phone);
    }

    @Override
    public void onBindSuccess() {
        ToastUtils.showToast(context,"绑定成功");

        //返回结果
        Intent result = new Intent();
        result.putExtra("phone", phone);
        // The caller receives result code 200 and the bound number under the "phone" extra.
        setResult(200, result);
        finish();
    }

    /**
     * showLoading, showError and hideLoading are empty here, so failed requests show nothing on
     * this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showError(int code, String message) {
    }

    @Override
    public void hideLoading() {
    }
}
