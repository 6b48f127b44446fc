/*
 * Handles a failed change-mobile request by treating the error as an ApiException and, while the
 * view is attached, showing its code and message and then hiding the loading indicator.
 */
package com.melsato.community.ui.set.phone;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ChangeMobileErrorConsumer implements Consumer<Throwable> {
    final ChangeMobilePresenter presenter;

    ChangeMobileErrorConsumer(ChangeMobilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiException e = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(e.getCode(), e.getErrorMessage());
            presenter.view.hideLoading();
        }
    }
}
