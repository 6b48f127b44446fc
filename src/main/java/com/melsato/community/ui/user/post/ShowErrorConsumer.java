/*
 * Error handler for reportPost. It casts the failure to ApiException and, only while a view is
 * attached, shows its code and message; it hides no loading indicator.
 */
package com.melsato.community.ui.user.post;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ShowErrorConsumer implements Consumer<Throwable> {
    final UserPostPresenter2 presenter;

    ShowErrorConsumer(UserPostPresenter2 presenter) {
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
