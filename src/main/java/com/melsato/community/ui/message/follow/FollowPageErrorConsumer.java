/*
 * Handles a failed follow-list request: while a view is attached it marks the follow list as
 * failed, shows the error code and message, then hides loading.
 */
package com.melsato.community.ui.message.follow;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class FollowPageErrorConsumer implements Consumer<Throwable> {

    final FollowPresenter2 presenter;

    FollowPageErrorConsumer(FollowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        // Throws ClassCastException for any Throwable that is not an ApiException.
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showFollowsError();
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();
        }
    }

}
