/*
 * Handles a failed settings load for SettingPresenterImpl: if the view is still attached, it shows
 * the error's code and message and then hides loading.
 */
package com.melsato.community.ui.set;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class SettingLoadErrorConsumer implements Consumer<Throwable> {
  final SettingPresenterImpl presenter;

  SettingLoadErrorConsumer(SettingPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(Throwable throwable) {
    // The cast relies on errors in this stream arriving as ApiException.
    ApiException exception = (ApiException) throwable;

    if (presenter.isViewAttached()) {
      presenter.view.showError(exception.getCode(), exception.getErrorMessage());
      presenter.view.hideLoading();
    }
  }
}
