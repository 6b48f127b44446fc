/*
 * Error handler for the circle list request. While the view is attached, it reports the
 * ApiException's code and message, then hides the loading dialog so a failed load does not leave
 * it on screen.
 */
package com.melsato.community.ui.circle_type.fragment;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ListErrorConsumer implements Consumer<Throwable> {
    final TypeChildPresenterImpl presenter;

    ListErrorConsumer(TypeChildPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();

        }
    }
}
