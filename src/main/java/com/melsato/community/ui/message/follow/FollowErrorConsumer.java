/*
 * Handles a failed follow request by passing the ApiException's code and message to the
 * presenter's view, then hiding loading.
 */
package com.melsato.community.ui.message.follow;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class FollowErrorConsumer implements Consumer<Throwable> {

    final FollowPresenter2 presenter;

    FollowErrorConsumer(FollowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        // Expects an ApiException; any other Throwable fails this cast.
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();
        }
    }

}
