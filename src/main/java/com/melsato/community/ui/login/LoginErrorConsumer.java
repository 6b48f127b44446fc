/*
 * Error handler for loginByThirdParty. It reads the code and message from the ApiException and, if
 * a view is still attached, shows the error and closes the loading dialog.
 */
package com.melsato.community.ui.login;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class LoginErrorConsumer implements Consumer<Throwable> {
    final LoginPresenter presenter;

    LoginErrorConsumer(LoginPresenter presenter) {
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
