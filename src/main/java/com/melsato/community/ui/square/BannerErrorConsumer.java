/*
 * Handles a failed banner request by passing the error code and message to the attached view and
 * ending its loading state.
 */
package com.melsato.community.ui.square;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class BannerErrorConsumer implements Consumer<Throwable> {
  final SquarePresenter2 presenter;

  BannerErrorConsumer(SquarePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    // Casts the throwable to ApiException to read its code and message, so the banner stream must
    // only fail with that type.
    ApiException error = (ApiException) throwable;
    if (presenter.isViewAttached()) {
      presenter.view.showError(error.getCode(), error.getErrorMessage());
      presenter.view.hideLoading();
    }
  }
}
