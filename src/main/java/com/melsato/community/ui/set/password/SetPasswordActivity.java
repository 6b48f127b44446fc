/*
 * Sets a login password for the phone number passed in the launching Intent's phone extra. The
 * button checks that the password is non-empty and typed the same twice. It then builds a signed
 * setLoginCode request with that phone and the stored token and hands it to SetPasswordPresenter.
 * When the presenter reports success, onPasswordSet returns result code 200 and closes the screen;
 * errors reach showError, which does nothing here.
 */
package com.melsato.community.ui.set.password;

import androidx.annotation.Nullable;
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

public class SetPasswordActivity extends BaseMvpViewActivity<SetPasswordPresenter>
		implements SetPasswordView {

	@BindView(R.id.et_password) AppCompatEditText et_password;
	@BindView(R.id.et_re_password) AppCompatEditText et_re_password;
	@BindView(R.id.btn_account) AppCompatTextView btn_account;

	private String phone;



	@Override protected int getContentViewResId() {
		return R.layout.activity_set_pwd;
	}

	@Override protected void setupToolbar(@Nullable Toolbar toolbar) {
		super.setupToolbar(toolbar);
		setTitle2("设置密码", true);
	}

	@Override protected SetPasswordPresenter createPresenter() {
		return new SetPasswordPresenterImpl();
	}

	@Override protected void initView() {
		// Read once when the views are set up; if the extra is absent, phone is null when the
		// request is built.
		phone = getIntent().getStringExtra("phone");

		btn_account.setClickable(true);
		btn_account.setOnClickListener(v -> {
			if (DateTimeUtils.isRapidRepeat()) return;

			String pwd = et_password.getText().toString().trim();
			String rePwd = et_re_password.getText().toString().trim();
			if (pwd.isEmpty()) {
				ToastUtils.showToast(context, "请输入新密码！");
				return;
			}
			// Both texts were trimmed, so surrounding spaces never cause a mismatch.
			if (!pwd.equals(rePwd)) {
				ToastUtils.showToast(context, "两次密码不一致！");
				return;
			}
			submitPassword(pwd);

		});
	}

	@Override public void onPasswordSet() {
		setResult(200);
		finish();
	}


	private void submitPassword(String loginCode) {
		RequestBuilder builder = new RequestBuilder();
		builder.setFunc("setLoginCode");
		builder.put("login_code", loginCode);//登录密码
		builder.put("mobile", phone);//手机号
		builder.put("token", UserPrefs.getToken(context));
		String sign = builder.sign();
		presenter.setPassword(sign);
	}

	@Override public void showLoading() {
	}

	/**
	 * Errors are not shown to the user on this screen.
	 */
	@Override public void showError(int code, String errorMsg) {
	}

	@Override public void hideLoading() {
	}

}
