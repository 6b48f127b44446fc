/*
 * Reports a failed wallet request to the presenter's view. The error is cast to ApiException, and
 * its code and message go to showError only while a view is attached.
 */
package com.melsato.community.ui.wallet;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {
  final WalletPresenterImpl presenter;

  ErrorConsumer(WalletPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    ApiException e = (ApiException) throwable;
    if (presenter.isViewAttached()) {
      presenter.view.showError(e.getCode(), e.getErrorMessage());
    }
  }
}
