/*
 * Reports an API failure's code and message to an attached view, then hides loading so the spinner
 * does not stay up after an error.
 */
package com.melsato.community.ui.detail;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ShowErrorThenHideConsumerThree implements Consumer<Throwable> {

  final PostContentPresenterImpl presenter;

  ShowErrorThenHideConsumerThree(PostContentPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    // The cast requires every error to be an ApiException. Another Throwable raises
    // ClassCastException before the attached check is reached.
    ApiException apiE = (ApiException) throwable;
    if (presenter.isViewAttached()) {
      presenter.view.showError(apiE.getCode(), apiE.getErrorMessage());
      presenter.view.hideLoading();
    }
  }
}
