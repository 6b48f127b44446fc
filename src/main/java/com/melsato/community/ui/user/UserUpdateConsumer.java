/*
 * Handles a successful updateUser call: if a view is still attached, it passes the returned User
 * to showUpdatedUser and then hides loading.
 */
package com.melsato.community.ui.user;

import com.melsato.community.entity.User;

import io.reactivex.functions.Consumer;

class UserUpdateConsumer implements Consumer<User> {
  final UserHomePresenter presenter;

  UserUpdateConsumer(UserHomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(User loginUser) {
    if (presenter.isViewAttached()) {
      presenter.view.showUpdatedUser(loginUser);
      presenter.view.hideLoading();
    }
  }
}
