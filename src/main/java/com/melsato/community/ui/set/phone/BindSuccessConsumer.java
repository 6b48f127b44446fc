package com.melsato.community.ui.set.phone;

import com.melsato.community.entity.Token;

import f.a.d.d_2;

class BindSuccessConsumer implements d_2<Token> {
    final ChangeMobilePresenter presenter;

    BindSuccessConsumer(ChangeMobilePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each Token received reports onBindSuccess; the token itself is not read.
     */
    @Override
    public void accept(Token bean) {
        presenter.view.onBindSuccess();
    }
}
