package com.melsato.community.ui.video;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class FollowErrorConsumer implements Consumer<Throwable> {
    final VideoPresenter presenter;

    FollowErrorConsumer(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        // The error must be an ApiException, since the cast runs first. The state switched on the
        // item before the request stays as it is.
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();
        }
    }
}
