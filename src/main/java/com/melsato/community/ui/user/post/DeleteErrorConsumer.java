/*
 * Error handler for the presenter's delete request. It casts the failure to ApiException and shows
 * its code and message on an attached view, without touching the loading indicator.
 */
package com.melsato.community.ui.user.post;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class DeleteErrorConsumer implements Consumer<Throwable> {
    final UserPostPresenter2 presenter;

    DeleteErrorConsumer(UserPostPresenter2 presenter) {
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
