package com.melsato.community.ui.set.pay;

import android.util.Log;

import com.melsato.community.api.error.ApiException;

import f.a.b.b_2;
import f.a.i.a_2;
import f.a.n;

/**
 * Routes the setPayCode result to the presenter's view; each emitted value counts as success.
 */
class PayPasswordSubscriber extends a_2<String> {

    final PayPasswordPresenterImpl presenter;

    PayPasswordSubscriber(PayPasswordPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void c(n<? super String> observer) {

    }

    @Override
    public void onNext(String string) {
        Log.e("----onNext", string + ":ssss");
        presenter.view.onPaySetSuccess();
    }

    @Override
    public void onError(Throwable e) {
        Log.e("----onError", ":onError");
        // Errors are expected as ApiException, which supplies the code and message shown.
        ApiException exception = (ApiException) e;
        // Guarded so a response arriving after the screen has detached is dropped.
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onComplete() {
        Log.e("----onComplete", ":onComplete");
        if (presenter.isViewAttached()) {
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onSubscribe(b_2 d) {
    }

}
