/*
 * Passes a device-login Token to the view's onRegisterSuccess, but only while the presenter still
 * has a view attached; otherwise the token is dropped.
 */
package com.melsato.community.ui.login;

import com.melsato.community.entity.Token;

import io.reactivex.functions.Consumer;

class SpLoginTokenConsumer implements Consumer<Token> {
    final LoginPresenter presenter;

    SpLoginTokenConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Token token) {
        if (presenter.isViewAttached()) {
            presenter.view.onRegisterSuccess(token);
        }
    }
}
