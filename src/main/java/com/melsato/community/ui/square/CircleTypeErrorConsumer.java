/*
 * Handles a failed circle type request by showing the error code and message on the attached view
 * and ending its loading state.
 */
package com.melsato.community.ui.square;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class CircleTypeErrorConsumer implements Consumer<Throwable> {
  final SquarePresenter2 presenter;

  CircleTypeErrorConsumer(SquarePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    // Reads code and message only after casting to ApiException, so the type stream must only fail
    // with that exception type.
    ApiException error = (ApiException) throwable;
    if (presenter.isViewAttached()) {
      presenter.view.showError(error.getCode(), error.getErrorMessage());
      presenter.view.hideLoading();
    }
  }
}
