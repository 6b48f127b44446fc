/*
 * Handles errors from an Rx stream in LoginPresenter: any throwable becomes an ApiException, and
 * its code and message go to the view only while a view is attached.
 */
package com.melsato.community.ui.login;

import com.melsato.community.api.error.ApiException;
import com.melsato.community.api.error.ErrorMapper;

import io.reactivex.functions.Consumer;

class LoginErrorConsumer2 implements Consumer<Throwable> {
    final LoginPresenter presenter;

    LoginErrorConsumer2(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable ex) {
        // checkPhone has no transformer, so a plain error is mapped here as the transformer would.
        ApiException exception = ex instanceof ApiException ? (ApiException) ex : ErrorMapper.toApiException(ex);
        // When no view is attached, the error is dropped and nothing on screen changes.
        if (presenter.isViewAttached()) {
            int code = exception.getCode();
            String errorMessage = exception.getErrorMessage();
            presenter.view.showError(code, errorMessage);
            presenter.view.showLoading();
        }
    }
}
