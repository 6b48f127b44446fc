/*
 * Passes a failed liked-posts request to the view as an error code and message, read from the
 * throwable as an ApiException, only while the view is attached.
 */
package com.melsato.community.ui.mine.fabulous;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {

    final FabulousPresenterImpl presenter;

    ErrorConsumer(FabulousPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable t) {

        ApiException exception = (ApiException) t;

        if (presenter.isViewAttached()) presenter.view.showError(exception.getCode(), exception.getErrorMessage());
    }
}
