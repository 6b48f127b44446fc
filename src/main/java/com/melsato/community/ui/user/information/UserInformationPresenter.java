/*
 * Presenter contract for the user information screen; adds nothing to MvpPresenter.
 */
package com.melsato.community.ui.user.information;

import com.melsato.community.base.mvp.MvpPresenter;

public interface UserInformationPresenter extends MvpPresenter<UserInformationView> {
}
