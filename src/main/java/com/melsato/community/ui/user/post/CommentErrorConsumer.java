/*
 * Error handler paired with CommentConsumer. It reads the failure as an ApiException and, if a
 * view is still attached, shows the error code and message and hides the loading indicator.
 */
package com.melsato.community.ui.user.post;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class CommentErrorConsumer implements Consumer<Throwable> {
    final UserPostPresenter2 presenter;

    CommentErrorConsumer(UserPostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();
        }
    }
}
