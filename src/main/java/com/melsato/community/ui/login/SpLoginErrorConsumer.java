package com.melsato.community.ui.login;

import com.melsato.community.api.error.ApiException;

import f.a.d.d_2;

class SpLoginErrorConsumer implements d_2<Throwable> {
    final LoginPresenter presenter;

    SpLoginErrorConsumer(LoginPresenter presenter) {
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
