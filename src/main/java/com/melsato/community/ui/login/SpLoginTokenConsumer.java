package com.melsato.community.ui.login;

import com.melsato.community.entity.Token;

import f.a.d.d_2;

class SpLoginTokenConsumer implements d_2<Token> {
    final LoginPresenter presenter;

    SpLoginTokenConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Token token) {
        com.blankj.utilcode.util.j_2.a(token.token);
        if (presenter.isViewAttached()) {
            presenter.view.onRegisterSuccess(token);
        }
    }
}
