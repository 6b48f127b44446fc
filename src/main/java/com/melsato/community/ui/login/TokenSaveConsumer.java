/*
 * Handles success for a login stream: while a view is attached, it passes the received Token to
 * onLoginSuccess and then calls showLoading; otherwise the token is ignored.
 */
package com.melsato.community.ui.login;

import com.melsato.community.entity.Token;

import io.reactivex.functions.Consumer;

class TokenSaveConsumer implements Consumer<Token> {
    final LoginPresenter presenter;

    TokenSaveConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Token t) {
        if (presenter.isViewAttached()) {
            presenter.view.onLoginSuccess(t);
            presenter.view.showLoading();
        }
    }
}
