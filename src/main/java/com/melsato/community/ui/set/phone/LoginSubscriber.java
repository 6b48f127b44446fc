package com.melsato.community.ui.set.phone;

import android.util.Log;

import com.melsato.community.api.error.ApiException;
import com.melsato.community.entity.Token;

import f.a.b.b_2;
import f.a.i.a_2;

/**
 * Completion reports onCheckSmsSuccess; emitted Token values are ignored.
 */
class LoginSubscriber extends a_2<Token> {

    final ChangeMobilePresenter presenter;

    LoginSubscriber(ChangeMobilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void c(f.a.n<? super Token> observer) {

    }

    @Override
    public void onNext(Token bean) {
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception = (ApiException) e;
        // Guarded so an error arriving after the screen has detached is dropped.
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onComplete() {
        Log.e("----onComplete", ":onComplete");
        presenter.view.onCheckSmsSuccess();
        if (presenter.isViewAttached()) {
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onSubscribe(b_2 d) {
    }

}
