/*
 * Error handler for MainPresenterImpl subscriptions: while a view is attached, it shows the
 * ApiException's code and message and then hides the loading indicator.
 */
package com.melsato.community.ui.main;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class CheckErrorConsumer implements Consumer<Throwable> {
    final MainPresenterImpl presenter;

    CheckErrorConsumer(MainPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        // Only ApiException errors are supported; any other Throwable makes this cast throw
        // ClassCastException.
        ApiException e = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(e.getCode(), e.getErrorMessage());
            presenter.view.hideLoading();
        }
    }
}
