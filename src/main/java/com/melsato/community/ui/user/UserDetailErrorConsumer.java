/*
 * Handles a failed loadUserDetail call: if a view is attached, it shows the error's code and
 * message and hides loading.
 */
package com.melsato.community.ui.user;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class UserDetailErrorConsumer implements Consumer<Throwable> {
  final UserHomePresenter presenter;

  UserDetailErrorConsumer(UserHomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    // The cast happens before the attach check, so an error that is not an ApiException throws
    // ClassCastException even when no view is attached.
    ApiException error = (ApiException) throwable;
    if (presenter.isViewAttached()) {
      presenter.view.showError(error.getCode(), error.getErrorMessage());
      presenter.view.hideLoading();
    }
  }
}
