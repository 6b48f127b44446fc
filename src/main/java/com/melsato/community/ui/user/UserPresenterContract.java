/*
 * Declares the user home presenter's three operations, each of which starts one request whose
 * outcome reaches a UserHomeView.
 */
package com.melsato.community.ui.user;

import com.melsato.community.base.mvp.MvpPresenter;

public interface UserPresenterContract extends MvpPresenter<UserHomeView> {

  void loadUser(String userId);

  void loadUserDetail(String userId);

  void updateUser(String userId);
}
