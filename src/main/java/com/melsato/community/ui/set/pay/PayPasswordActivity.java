/*
 * Lets the user set a six-digit pay password. A tap on the submit button reads both fields and
 * checks their length and that they match. It then builds a signed setPayCode request carrying the
 * token, the user id and the code, and hands it to the presenter. The presenter reports back
 * through onPaySetSuccess, which closes the screen, or through showError, which shows a toast and
 * leaves the form open.
 */
package com.melsato.community.ui.set.pay;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;

/**
 * 支付管理 - 支付密码设置
 */
public class PayPasswordActivity extends BaseMvpViewActivity<PayPasswordPresenter>
        implements PayPasswordView {

    @BindView(R.id.et_password)
    AppCompatEditText et_password;

    @BindView(R.id.et_re_password)
    AppCompatEditText et_re_password;

    @BindView(R.id.btn_account)
    AppCompatTextView btn_account;

    public static void start(Context context) {
        Intent starter = new Intent(context, PayPasswordActivity.class);
        context.startActivity(starter);
    }

    /**
     * A tap is dropped when DateTimeUtils.isRapidRepeat reports true. Both inputs are trimmed
     * before checking, so " 123456 " passes as 123456. "12345" stops at the length check, and
     * "123456" with "123457" stops at the match check.
     */
    @Override
    protected void initView() {
        btn_account.setOnClickListener(view -> {
            if (DateTimeUtils.isRapidRepeat()) {
                return;
            }
            String password = et_password.getText().toString().trim();
            String rePassword = et_re_password.getText().toString().trim();
            if (password.length() != 6) {
                ToastUtils.showToast(context, "请输入6位数支付密码");
                return;
            }
            if (!password.equals(rePassword)) {
                ToastUtils.showToast(context, "两次密码不一致");
                return;
            }
            submitPayCode(password);

        });
    }

    /**
     * 提交支付密码
     *
     * @param password 六位支付密码
     */
    private void submitPayCode(String password) {
        // All entries are put before sign() is called, and the string it returns is what the
        // presenter sends.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("setPayCode");
        builder.put("token", UserPrefs.getToken(context));
        builder.put("user_id", UserPrefs.getUserId(context));
        builder.put("pay_code", password);
        String jsonBody = builder.sign();
        presenter.savePayPassword(jsonBody);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_account_pay;
    }

    @Override
    protected PayPasswordPresenter createPresenter() {
        return new PayPasswordPresenterImpl();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("设置支付密码", true);
    }

    @Override
    public void onPaySetSuccess() {
        // The screen closes only on success; on failure showError shows the message and the user
        // stays on the form.
        ToastUtils.showToast(context,"设置成功");
        finish();
    }

    /**
     * Empty, as is hideLoading, so the presenter's loading calls change nothing on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(context, message);
    }

    @Override
    public void hideLoading() {
    }
}
