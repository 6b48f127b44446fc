/*
 * Error handler for loginByToken and bindDeviceToken. It shows the ApiException's code and message
 * on the attached view without touching the loading dialog.
 */
package com.melsato.community.ui.login;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class VerifyErrorConsumer implements Consumer<Throwable> {
    final LoginPresenter presenter;

    VerifyErrorConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {

        ApiException e = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(e.getCode(), e.getErrorMessage());
        }
    }
}
