/*
 * First step of changing the phone number: it verifies the current number. The number comes from
 * the "phone" intent extra and is shown masked. The code button sends a signed sendSms request for
 * it with event oldmobile, and success starts a 60-second countdown. Submit sends a signed
 * checkSms request with the token, the number and the code. On success, BindMobileActivity is
 * opened and this screen closes.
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
import com.melsato.community.utils.StringUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;

/**
 * 变更手机号
 */
public class ChangeMobileActivity extends BaseMvpViewActivity<MobilePresenter>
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
        // The raw number stays in the phone field for requests, while the text field only shows
        // the masked form, so editing that field does not change what is sent.
        phone = getIntent().getStringExtra("phone");
        et_phone.setText(StringUtils.maskPhoneNumber(this, phone));

        /**
         * 获取验证码
         */
        btn_get_code.setClickable(true);
        btn_get_code.setOnClickListener(view -> {
            if (DateTimeUtils.isRapidRepeat()) {
                return;
            }
            // Unlike on the bind screen, phone is not re-read from the text field; the number
            // passed in the extra must be non-empty and at least 11 characters.
            if (!phone.isEmpty() && phone.length() >= 11) {
                requestSmsCode(phone);

            } else {
                ToastUtils.showToast(context, "请输入正确手机号码！");
            }
        });


        btn_account.setOnClickListener(view -> {
            if (DateTimeUtils.isRapidRepeat()) {
                return;
            }
            code = et_code.getText().toString().trim();
            if (!phone.isEmpty() && phone.length() >= 11) {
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
        builder.put("event", "oldmobile");
        builder.put("code", code);

        String jsonBody = builder.sign();
        presenter.requestCheckSms(jsonBody);
    }

    private void startCountDown() {
        // Runs for 60 seconds with a 1-second interval, the same spans the bind screen uses.
        CodeCountDownTimer countDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
    }


    /**
     * 请求验证码
     */
    private void requestSmsCode(String phone) {

        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("sendSms");
        builder.put("mobile", phone);
        builder.put("event", "oldmobile");

        String jsonBody = builder.sign();
        presenter.requestSendSms(jsonBody);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_account_change_phone;
    }

    @Override
    protected MobilePresenter createPresenter() {
        return new ChangeMobilePresenter();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("", true);
    }

    @Override
    public void onSendSmsSuccess(String str) {

        startCountDown();

    }

    /**
     * Passing the check starts BindMobileActivity with a fresh Intent and no extras, and this
     * screen finishes without setting a result.
     */
    @Override
    public void onCheckSmsSuccess() {
        startActivity(new Intent(this,BindMobileActivity.class));
        finish();
    }

    /**
     * Sets result code 200 with the number from the extra under "phone", then closes.
     */
    @Override
    public void onBindSuccess() {
        ToastUtils.showToast(context,"绑定成功");

        //返回结果
        Intent result = new Intent();
        result.putExtra("phone", phone);
        setResult(200, result);
        finish();
    }

    /**
     * The loading and error callbacks are empty, so failures give no feedback on this screen.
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
