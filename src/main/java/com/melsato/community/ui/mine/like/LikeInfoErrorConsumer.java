/*
 * Reports a failed fetchInfo request: the throwable is cast to ApiException, and while the view is
 * attached its code and message go to showError before the loading dialog is hidden.
 */
package com.melsato.community.ui.mine.like;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class LikeInfoErrorConsumer implements Consumer<Throwable> {
    final MyLikePresenter presenter;

    LikeInfoErrorConsumer(MyLikePresenter presenter) {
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
