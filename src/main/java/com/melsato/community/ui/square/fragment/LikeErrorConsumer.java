/*
 * Handles like-request errors: shows the ApiException's code and message while the view is
 * attached; unlike the follow handler, it does not touch the loading dialog.
 */
package com.melsato.community.ui.square.fragment;

import com.melsato.community.api.error.ApiException;

class LikeErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final SquareListPresenterImpl presenter;

    LikeErrorConsumer(SquareListPresenterImpl presenter) {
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
