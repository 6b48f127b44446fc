/*
 * Error handler for the user search request; when the view is still attached it passes the
 * ApiException's code and message to showError, then calls hideLoading.
 */
package com.melsato.community.ui.search.user;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class SearchUserErrorConsumer implements Consumer<Throwable> {
  final SearchUserPresenterImpl presenter;
  SearchUserErrorConsumer(SearchUserPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    // The cast requires the error to be an ApiException; any other Throwable makes it throw
    // ClassCastException.
    ApiException exception = ((ApiException) throwable);
    if (presenter.isViewAttached()) {
      presenter.view.showError(exception.getCode(), exception.getErrorMessage());
      presenter.view.hideLoading();
    }
  }
}
