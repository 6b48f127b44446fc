package com.melsato.community.ui.login;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class LoginErrorConsumer2 implements Consumer<Throwable> {
    final LoginPresenter presenter;

    LoginErrorConsumer2(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable ex) {
        // Expects every error to be an ApiException. Any other Throwable fails this cast.
        ApiException exception = (ApiException) ex;
        // Nothing is reported once the view has detached.
        if (presenter.isViewAttached()) {
            int code = exception.getCode();
            String errorMessage = exception.getErrorMessage();
            presenter.view.showError(code, errorMessage);
            presenter.view.detachView();
        }
    }
}
