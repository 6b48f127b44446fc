/*
 * Error handler holding a VideoPresenter. It reads the failure as an ApiException and, with a view
 * attached, shows its code and message and clears the loading indicator.
 */
package com.melsato.community.ui.video;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class VideoListErrorConsumer implements Consumer<Throwable> {
    final VideoPresenter presenter;

    VideoListErrorConsumer(VideoPresenter presenter) {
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
