/*
 * Handles follow-request errors: while the view is attached, it shows the ApiException's code and
 * message and dismisses the loading dialog; after detach, the error is dropped.
 */
package com.melsato.community.ui.square.fragment;

import com.melsato.community.api.error.ApiException;

class FollowErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final SquareListPresenterImpl presenter;

    FollowErrorConsumer(SquareListPresenterImpl presenter) {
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
