/*
 * Error callback for a presenter request that reports the failure's code and message on the view
 * and then hides its loading indicator.
 */
package com.melsato.community.ui.message;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {
  final MessagePresenterImpl presenter;

  ErrorConsumer(MessagePresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    // Precondition: the upstream chain emits errors as ApiException, because the cast fails for
    // any other Throwable.
    ApiException apiException = (ApiException) throwable;
    // The response can arrive after the view has detached, and then nothing is shown.
    if (presenter.isViewAttached()) {
      presenter.view.showError(apiException.getCode(), apiException.getErrorMessage());
      presenter.view.hideLoading();
    }
  }
}
