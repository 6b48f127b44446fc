/*
 * Shows an API failure's code and message on an attached view but, unlike the ThenHide variants,
 * leaves loading visible.
 */
package com.melsato.community.ui.detail;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ShowErrorConsumer implements Consumer<Throwable> {

  final PostContentPresenterImpl presenter;

  ShowErrorConsumer(PostContentPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    // The cast assumes the stream fails only with ApiException. Any other Throwable throws here.
    ApiException apiE =  (ApiException) throwable;
    if (presenter.isViewAttached()){
      presenter.view.showError(apiE.getCode(),apiE.getErrorMessage());
    }
  }
}
