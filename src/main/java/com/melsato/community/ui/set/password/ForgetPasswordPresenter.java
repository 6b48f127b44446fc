/*
 * Declares the three requests the forgot-password screen sends, each taking a request string the
 * activity has already signed.
 */
package com.melsato.community.ui.set.password;

import com.melsato.community.base.mvp.MvpPresenter;

public interface ForgetPasswordPresenter extends MvpPresenter<ForgetPasswordView> {
	void checkSmsCode(String sign);

	void setLoginCode(String sign);
	void sendSmsCode(String sign);
}
