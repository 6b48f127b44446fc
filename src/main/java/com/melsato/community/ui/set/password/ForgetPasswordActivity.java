/*
 * Drives the forgot-password screen: a phone number gets an SMS code, then that code and a new
 * password typed twice reset the login password. The code link sends a signed sendSms request;
 * once the presenter reports success through onSmsSent, a 60-second countdown starts. The submit
 * button validates the input and sends checkSms. When the check completes, the presenter calls
 * submitNewPassword, which sends setLoginCode with the stored phone and password; success shows a
 * toast and closes the screen. The phone, password and code fields carry input from the click
 * handlers to those later callbacks.
 */
package com.melsato.community.ui.set.password;

import android.widget.TextView;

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

public class ForgetPasswordActivity extends BaseMvpViewActivity<ForgetPasswordPresenter> implements ForgetPasswordView {

	@BindView(R.id.et_new_password) AppCompatEditText et_new_password;
	@BindView(R.id.et_re_new_password) AppCompatEditText et_re_new_password;
	@BindView(R.id.et_phone) AppCompatEditText et_phone;
	@BindView(R.id.et_code) AppCompatEditText et_code;
	@BindView(R.id.btn_account) AppCompatTextView btn_account;
	@BindView(R.id.tv_code) TextView tv_code;

	/**
	 * Both click handlers set this, so whichever click ran last decides the phone that checkSms
	 * and setLoginCode send.
	 */
	String phone;
	String newPassword;
	String rePassword;
	String code;

	@Override protected int getContentViewResId() {
		return R.layout.activity_forget_password;
	}

	private void startCountDown() {
		// Counts 60 000 ms in 1000 ms steps, and SmsCountDownTimer keeps tv_code unclickable while
		// it counts.
		new SmsCountDownTimer(this, 60 * 1000, 1000).start();
	}

	@Override protected void setupToolbar(@Nullable Toolbar toolbar) {
		super.setupToolbar(toolbar);
		setTitle2("忘记密码", true);
	}

	@Override protected ForgetPasswordPresenter createPresenter() {
		return new ForgetPasswordPresenterImpl();
	}

	@Override protected void initView() {
		btn_account.setClickable(true);
		btn_account.setOnClickListener(v -> {
			if (DateTimeUtils.isRapidRepeat()) return;

			phone = et_phone.getText().toString().trim();
			newPassword = et_new_password.getText().toString().trim();
			rePassword = et_re_new_password.getText().toString().trim();
			code = et_code.getText().toString().trim();
			// The checks run in order and stop at the first failure, so only one toast shows. A
			// 10-digit phone passes here, because only the code link also demands at least 11
			// characters.
			if (phone.isEmpty()) {
				ToastUtils.showToast(context, "请输入正确手机号码！");
				return;
			}
			if (code.isEmpty()) {
				ToastUtils.showToast(context, "请输入验证码！");
				return;
			}
			if (newPassword.isEmpty()) {
				ToastUtils.showToast(context, "请输入新密码！");
				return;
			}
			// Both texts were trimmed, so spaces at either end never cause a mismatch.
			if (!newPassword.equals(rePassword)) {
				ToastUtils.showToast(context, "两次新密码不一致！");
				return;
			}

			checkSmsCode();
		});

		tv_code.setClickable(true);
		tv_code.setOnClickListener(v -> {
			if (DateTimeUtils.isRapidRepeat()) return;
			phone = et_phone.getText().toString().trim();
			if (phone.isEmpty() || phone.length() < 11) {
				ToastUtils.showToast(context, "请输入正确手机号码！");
				return;
			}

			sendSmsCode(phone);
		});
	}

	private void checkSmsCode() {
		RequestBuilder builder = new RequestBuilder();
		builder.setFunc("checkSms");
		builder.put("token", UserPrefs.getToken(context));
		builder.put("mobile", phone);//手机号码
		builder.put("event", "forgotPwd");//事件名称
		builder.put("code", code);//验证码

		String sign = builder.sign();
		presenter.checkSmsCode(sign);
	}

	private void sendSmsCode(String mobile) {
		RequestBuilder builder = new RequestBuilder();
		builder.setFunc("sendSms");
		builder.put("mobile", mobile);//手机号
		builder.put("event", "forgotPwd");//验证码事件类型

		String sign = builder.sign();
		presenter.sendSmsCode(sign);
	}

	private void setLoginCode(String mobile, String loginCode) {
		RequestBuilder builder = new RequestBuilder();
		builder.setFunc("setLoginCode");
		builder.put("login_code", loginCode);//登录密码
		builder.put("mobile", mobile);//手机号
		builder.put("token", UserPrefs.getToken(context));
		String sign = builder.sign();
		presenter.setLoginCode(sign);
	}

	@Override public void onSmsSent() {
		startCountDown();
	}

	@Override public void onPasswordChanged() {
		ToastUtils.showToast(context, "修改成功！");
		finish();
	}

	/**
	 * Runs after the SMS check completes and reads phone and newPassword as they were stored at
	 * submit time.
	 */
	@Override public void submitNewPassword() {
		setLoginCode(phone, newPassword);
	}

	@Override public void showError(int code, String errorMsg) {
		ToastUtils.showToast(context, errorMsg);
	}

	@Override public void showLoading() {
	}

	@Override public void hideLoading() {
	}
}
