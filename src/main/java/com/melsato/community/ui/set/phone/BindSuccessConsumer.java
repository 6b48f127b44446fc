package com.melsato.community.ui.set.phone;

import com.melsato.community.entity.Token;

import io.reactivex.functions.Consumer;

class BindSuccessConsumer implements Consumer<Token> {
    final ChangeMobilePresenter presenter;

    BindSuccessConsumer(ChangeMobilePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each Token received reports onBindSuccess to an attached view; the token itself is not read.
     */
    @Override
    public void accept(Token bean) {
        if (presenter.isViewAttached()) {
            presenter.view.onBindSuccess();
        }
    }
}
