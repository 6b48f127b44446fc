/*
 * Error handler for the circle-type request. While the view is attached it reports the API error's
 * code and message, then hides the loading indicator.
 */
package com.melsato.community.ui.release;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ReleaseErrorConsumer implements Consumer<Throwable> {

    final ReleaseNewsPresenterImpl presenter;

    ReleaseErrorConsumer(ReleaseNewsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        // The cast needs every error delivered here to be an ApiException.
        ApiException apiException = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(apiException.getCode(), apiException.getErrorMessage());
            presenter.view.hideLoading();
        }
    }
}
