/*
 * Handles errors from the fans list request. It casts the throwable to ApiException and, while the
 * view is attached, shows its code and message. Unlike the follow handler, it does not call
 * hideLoading.
 */
package com.melsato.community.ui.mine.fans;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class FansListErrorConsumer implements Consumer<Throwable> {
    final FansListPresenterImpl presenter;

    FansListErrorConsumer(FansListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiException apiError = (ApiException) throwable;
        if( presenter.isViewAttached() ){
            presenter.view.showError(apiError.getCode(),apiError.getErrorMessage());
        }
    }
}
