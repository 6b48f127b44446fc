/*
 * Reports a failed login to the restart view as an API error code and message. The call is skipped
 * if the view has already detached.
 */
package com.melsato.community.ui.restart;

import com.melsato.community.api.error.ApiException;

class TokenErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
  final RestartPresenterImpl presenter;

  TokenErrorConsumer(RestartPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    ApiException apiException = (ApiException) throwable;
    if (presenter.isViewAttached()) {
      presenter.view.showError(apiException.getCode(), apiException.getErrorMessage());
    }
  }
}
