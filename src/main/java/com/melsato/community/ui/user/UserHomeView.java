/*
 * Declares the screen callbacks the presenter's consumers invoke: showUser for loadUserDetail,
 * showUpdatedUser for updateUser, and showMessage for loadUser.
 */
package com.melsato.community.ui.user;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.User;

public interface UserHomeView extends MvpView {

  void showUpdatedUser(User user);

  void showMessage(String message);

  void showUser(User user);
}
