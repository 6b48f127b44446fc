/*
 * Error handler for presenter subscriptions that shows the ApiException's code and message on the
 * attached view; unlike CheckErrorConsumer, it leaves any loading indicator untouched.
 */
package com.melsato.community.ui.main;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {

    final MainPresenterImpl presenter;

    ErrorConsumer(MainPresenterImpl presenter) {
        this.presenter = presenter;

    }

    @Override
    public void accept(Throwable throwable) {
        ApiException e = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(e.getCode(), e.getErrorMessage());
        }
    }
}
