/*
 * Reports a failed guest login to the launch screen as an error code and message, but only while a
 * view is still attached.
 */
package com.melsato.community.ui.launch;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class GuestErrorConsumer implements Consumer<Throwable> {
  final LaunchPresenterImpl presenter;

  GuestErrorConsumer(LaunchPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(Throwable throwable) {
    // Expects an ApiException; any other Throwable makes this cast throw ClassCastException.
    ApiException e = (ApiException) throwable;
    if (presenter.isViewAttached()) {
      presenter.view.showError(e.getCode(), e.getErrorMessage());
    }
  }
}
