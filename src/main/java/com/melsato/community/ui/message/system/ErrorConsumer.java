/*
 * RxJava error callback for SystemPresenterImpl. While the view is attached, it casts the
 * throwable to ApiException, passes its code and message to the view, and hides loading.
 */
package com.melsato.community.ui.message.system;

import com.melsato.community.api.error.ApiException;

class ErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    final SystemPresenterImpl presenter;

    ErrorConsumer(SystemPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiException e = (ApiException) throwable;
        if (this.presenter.isViewAttached()) {
            this.presenter.view.showError(e.getCode(), e.getErrorMessage());
            this.presenter.view.hideLoading();
        }

    }
}
