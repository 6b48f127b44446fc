/*
 * Handles a failed like-list request by showing the ApiException's code and message on the
 * attached view and hiding loading.
 */
package com.melsato.community.ui.message.like;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class LikeErrorConsumer implements Consumer<Throwable> {

    final LikePresenterImpl presenter;

    LikeErrorConsumer(LikePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        // Any Throwable other than an ApiException fails this cast.
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();
        }
    }

}
