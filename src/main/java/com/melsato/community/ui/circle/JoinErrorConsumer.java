/*
 * Handles a failed join or leave request with an error toast and dismisses loading, but only while
 * a view is attached.
 */
package com.melsato.community.ui.circle;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class JoinErrorConsumer implements Consumer<Throwable> {
    final CirclePresenterImpl presenter;

    JoinErrorConsumer(CirclePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        // The cast assumes that the error is an ApiException.
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());

            presenter.view.hideLoading();
        }
    }
}
