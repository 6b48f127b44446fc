/*
 * Handles a failed setPassword request from SetPasswordPresenterImpl by showing the ApiException's
 * code and message on an attached view and hiding loading.
 */
package com.melsato.community.ui.set.password;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class SetPasswordErrorConsumer implements Consumer<Throwable> {
  final SetPasswordPresenterImpl presenter;

  SetPasswordErrorConsumer(SetPasswordPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(Throwable error) {
    // Precondition: error must be an ApiException, or this cast throws.
    ApiException apiException = (ApiException) error;
    if (presenter.isViewAttached()) {
      presenter.view.showError(apiException.getCode(), apiException.getErrorMessage());
      presenter.view.hideLoading();
    }
  }
}
