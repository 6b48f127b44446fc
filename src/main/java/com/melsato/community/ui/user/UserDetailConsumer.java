/*
 * Handles a successful loadUserDetail call: if a view is still attached, it hands the User to
 * showUser and then hides loading.
 */
package com.melsato.community.ui.user;

import com.melsato.community.entity.User;

import io.reactivex.functions.Consumer;

class UserDetailConsumer implements Consumer<User> {
  final UserHomePresenter presenter;

  UserDetailConsumer(UserHomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(User user) {
    if (presenter.isViewAttached()) {
      presenter.view.showUser(user);
      presenter.view.hideLoading();
    }
  }
}
