/*
 * Changes the login password given the old one, for the phone passed as the launching Intent's
 * phone extra. The button checks that the old and new passwords are non-empty and that the new one
 * was typed the same twice. It then sends a signed editLoginCode request through
 * SetPasswordPresenter with the new password, old password, phone and token. Success shows a
 * toast, returns result code 200 and closes the screen; errors appear as a toast. The
 * forgot-password link opens ForgetPasswordActivity.
 */
package com.melsato.community.ui.set.password;

import android.content.Intent;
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

public class UpdatePasswordActivity extends BaseMvpViewActivity<SetPasswordPresenter>
		implements SetPasswordView {

	@BindView(R.id.et_old_password) AppCompatEditText et_old_password;
	@BindView(R.id.et_new_password) AppCompatEditText et_new_password;
	@BindView(R.id.et_re_new_password) AppCompatEditText et_re_new_password;
	@BindView(R.id.btn_account) AppCompatTextView btn_account;
	@BindView(R.id.tv_forget_password) TextView tv_forget_password;

	private String phone;

	@Override protected int getContentViewResId() {
		return R.layout.activity_update_pwd;
	}

	@Override protected void setupToolbar(@Nullable Toolbar toolbar) {
		super.setupToolbar(toolbar);
		setTitle2("修改密码", true);
	}

	@Override protected SetPasswordPresenter createPresenter() {
		return new SetPasswordPresenterImpl();
	}

	@Override protected void initView() {
		// If the extra is missing, phone is null when changePassword builds the request.
		phone = getIntent().getStringExtra("phone");
		btn_account.setClickable(true);
		btn_account.setOnClickListener(v -> {
			String oldPwd = et_old_password.getText().toString().trim();
			String newPwd = et_new_password.getText().toString().trim();
			String rePwd = et_re_new_password.getText().toString().trim();
			if (oldPwd.isEmpty()) {
				ToastUtils.showToast(context, "请输入旧密码！");
				return;
			}
			if (newPwd.isEmpty()) {
				ToastUtils.showToast(context, "请输入新密码！");
				return;
			}
			if (!newPwd.equals(rePwd)) {
				ToastUtils.showToast(context, "两次新密码不一致！");
				return;
			}

			// The arguments go new password first, then old, matching changePassword's parameters.
			changePassword(newPwd, oldPwd);

		});

		tv_forget_password.setOnClickListener(v->{
			if (DateTimeUtils.isRapidRepeat())return;

			// Starts ForgetPasswordActivity on top; this screen is not finished and stays in the
			// back stack.
			startActivity(new Intent(this,ForgetPasswordActivity.class));
		});
	}

	private void changePassword(String newPwd, String oldPwd) {
		RequestBuilder builder = new RequestBuilder();
		builder.setFunc("editLoginCode");
		builder.put("login_code", newPwd);//登录密码
		builder.put("old_login_code", oldPwd);//旧登录密码
		builder.put("mobile", phone);//手机号
		builder.put("token", UserPrefs.getToken(context));
		String sign = builder.sign();
		// Reuses setPassword; the function name editLoginCode set on the builder is what sets this
		// request apart from SetPasswordActivity's setLoginCode request.
		presenter.setPassword(sign);
	}

	@Override public void onPasswordSet() {
		ToastUtils.showToast(context, "修改成功！");
		setResult(200);
		finish();
	}

	@Override public void showError(int code, String errorMsg) {
		ToastUtils.showToast(context, errorMsg);
	}

	@Override public void showLoading() {
	}

	@Override public void hideLoading() {
	}

}
