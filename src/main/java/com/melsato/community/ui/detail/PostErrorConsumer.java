/*
 * Failure handler for collectPost requests. While a view is attached, it shows the ApiException's
 * code and message and then hides the loading dialog.
 */
package com.melsato.community.ui.detail;

import com.melsato.community.api.error.ApiException;

class PostErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final PostContentPresenterImpl presenter;

    PostErrorConsumer(PostContentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        // Any error that is not an ApiException makes this cast throw.
        ApiException exception = (ApiException) throwable;

        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();
        }
    }

}
