/*
 * Error handler for the follow request sent by SearchUserPresenterImpl.showFollowSuccess; while
 * the view is attached it shows the ApiException's code and message, then closes the loading
 * dialog.
 */
package com.melsato.community.ui.search.user;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class FollowErrorConsumer implements Consumer<Throwable> {
  final SearchUserPresenterImpl presenter;
  FollowErrorConsumer(SearchUserPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    ApiException exception = ((ApiException) throwable);
    if (presenter.isViewAttached()) {
      presenter.view.showError(exception.getCode(), exception.getErrorMessage());
      presenter.view.hideLoading();
    }
  }
}
