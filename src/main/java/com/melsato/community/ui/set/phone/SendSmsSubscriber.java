package com.melsato.community.ui.set.phone;

import android.util.Log;

import com.melsato.community.api.error.ApiException;

import f.a.b.b_2;
import f.a.i.a_2;

class SendSmsSubscriber extends a_2<String> {

    final ChangeMobilePresenter presenter;

    SendSmsSubscriber(ChangeMobilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void c(f.a.n<? super String> observer) {

    }

    @Override
    public void onNext(String string) {
        Log.e("----onNext", string + ":ssss");
    }

    @Override
    public void onError(Throwable e) {
        Log.e("----onError", ":onError");
        // Errors are expected as ApiException, which supplies the code and message shown.
        ApiException exception = (ApiException) e;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onComplete() {
        Log.e("----onComplete", ":onComplete");
        // Success is signalled on completion, not per value, so the countdown starts once per
        // request.
        presenter.view.onSendSmsSuccess("");
        if (presenter.isViewAttached()) {
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onSubscribe(b_2 d) {
    }

}
