/*
 * Failure counterpart of PostListConsumer for loadPosts. It reads the error as an ApiException
 * and, if a view is attached, shows its code and message and clears the loading indicator that
 * loadPosts set.
 */
package com.melsato.community.ui.user.post;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class PostListErrorConsumer implements Consumer<Throwable> {
    final UserPostPresenter2 presenter;

    PostListErrorConsumer(UserPostPresenter2 presenter) {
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
