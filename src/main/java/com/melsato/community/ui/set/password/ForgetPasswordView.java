/*
 * Callbacks that the forgot-password presenter and its observers call to advance the screen.
 */
package com.melsato.community.ui.set.password;

import com.melsato.community.base.mvp.MvpView;

public interface ForgetPasswordView extends MvpView {
	void onSmsSent();

	void onPasswordChanged();

	void submitNewPassword();

}
