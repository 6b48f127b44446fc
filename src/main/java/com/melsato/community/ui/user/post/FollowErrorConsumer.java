/*
 * Error handler for the presenter's countView request. It treats the failure as an ApiException
 * and, if a view is attached, shows its code and message, leaving the loading state unchanged.
 */
package com.melsato.community.ui.user.post;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class FollowErrorConsumer implements Consumer<Throwable> {
    final UserPostPresenter2 presenter;

    FollowErrorConsumer(UserPostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
        }
    }
}
