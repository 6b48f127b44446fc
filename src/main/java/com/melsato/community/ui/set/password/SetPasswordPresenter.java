/*
 * A single request that sends a signed password string, used by both SetPasswordActivity and
 * UpdatePasswordActivity.
 */
package com.melsato.community.ui.set.password;

import com.melsato.community.base.mvp.MvpPresenter;

public interface SetPasswordPresenter extends MvpPresenter<SetPasswordView> {
	void setPassword(String sign);
}
