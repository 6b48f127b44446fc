/*
 * The single success callback shared by the set-password and change-password screens.
 */
package com.melsato.community.ui.set.password;

import com.melsato.community.base.mvp.MvpView;

public interface SetPasswordView extends MvpView {
	void onPasswordSet();

}
