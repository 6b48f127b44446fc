/*
 * Handles a failed loadUser call: if a view is still attached, it shows the error's code and
 * message and then hides loading.
 */
package com.melsato.community.ui.user;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class MessageErrorConsumer implements Consumer<Throwable> {
  final UserHomePresenter presenter;

  MessageErrorConsumer(UserHomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    // Precondition: the throwable must be an ApiException. The cast runs before the attach check,
    // so any other type throws ClassCastException here.
    ApiException error = (ApiException) throwable;
    if (presenter.isViewAttached()) {
      presenter.view.showError(error.getCode(), error.getErrorMessage());
      presenter.view.hideLoading();
    }
  }
}
