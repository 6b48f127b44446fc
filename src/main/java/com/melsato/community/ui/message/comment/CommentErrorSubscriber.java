/*
 * Handles a failed comment-notice request by showing the error message and closing the loading
 * dialog; nothing happens once the view has detached.
 */
package com.melsato.community.ui.message.comment;

import com.melsato.community.api.error.ApiException;

class CommentErrorSubscriber implements io.reactivex.functions.Consumer<Throwable> {
    final CommentPresenterImpl presenter;

    CommentErrorSubscriber(CommentPresenterImpl commentPresenter) {
        this.presenter = commentPresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        // Requires an ApiException, the only type this cast accepts.
        ApiException e = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(e.getCode(), e.getErrorMessage());
            presenter.view.hideLoading();
        }
    }
}
