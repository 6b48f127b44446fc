/*
 * Handles a failed updateUser call: if a view is still attached, it shows the error's code and
 * message and then hides loading.
 */
package com.melsato.community.ui.user;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class UserUpdateErrorConsumer implements Consumer<Throwable> {
  final UserHomePresenter presenter;

  UserUpdateErrorConsumer(UserHomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    // The error must be an ApiException; the cast runs before the attach check, so any other
    // throwable throws ClassCastException here.
    ApiException error = (ApiException) throwable;
    if (presenter.isViewAttached()) {
      presenter.view.showError(error.getCode(), error.getErrorMessage());
      presenter.view.hideLoading();
    }
  }
}
