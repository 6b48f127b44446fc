/*
 * Delivers a page of search results to the view and then calls hideLoading; if the view has
 * detached, the list is dropped.
 */
package com.melsato.community.ui.search.user;

import com.melsato.community.entity.User;

import java.util.List;

import io.reactivex.functions.Consumer;

class UserListSuccessConsumer implements Consumer<List<User>> {
  final SearchUserPresenterImpl presenter;
  UserListSuccessConsumer(SearchUserPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(List<User> user) {
    if (presenter.isViewAttached()) {
      presenter.view.showUsers(user);
      presenter.view.hideLoading();
    }
  }
}
