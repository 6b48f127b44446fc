/*
 * Shows a failed user-info request as an error code and message, read from the throwable as an
 * ApiException, and hides loading, but only while the view is attached.
 */
package com.melsato.community.ui.mine.card;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {

    final MyCardPresenterImpl presenter;

    ErrorConsumer(MyCardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable t) {
        ApiException exception = (ApiException) t;

        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();
        }
    }
}
