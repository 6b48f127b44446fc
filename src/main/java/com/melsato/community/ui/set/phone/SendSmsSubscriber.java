/*
 * Handles a String result stream for a ChangeMobilePresenter. Values are only logged. Completion
 * reports onSendSmsSuccess with an empty string and hides loading, and an error passes the
 * ApiException code and message to showError. Nothing reaches the view when none is attached.
 */
package com.melsato.community.ui.set.phone;

import android.util.Log;

import com.melsato.community.api.error.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

class SendSmsSubscriber extends Subject<String> {

    final ChangeMobilePresenter presenter;

    SendSmsSubscriber(ChangeMobilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void subscribeActual(io.reactivex.Observer<? super String> observer) {

    }

    @Override
    public void onNext(String string) {
        Log.e("----onNext", string + ":ssss");
    }

    @Override
    public void onError(Throwable e) {
        Log.e("----onError", ":onError");
        // Errors must be ApiException instances to supply the code and message.
        ApiException exception = (ApiException) e;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onComplete() {
        Log.e("----onComplete", ":onComplete");
        if (presenter.isViewAttached()) {
            // The argument is always an empty string here, and both phone screens ignore it.
            presenter.view.onSendSmsSuccess("");
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public boolean hasObservers() {
        return false;
    }

    @Override
    public boolean hasThrowable() {
        return false;
    }

    @Override
    public boolean hasComplete() {
        return false;
    }

    @Override
    public Throwable getThrowable() {
        return null;
    }

}
