/*
 * Handles a Token-typed result stream for a ChangeMobilePresenter. Values are ignored. Completion
 * reports onCheckSmsSuccess and hides loading, and an error passes the ApiException code and
 * message to showError. Each view call waits on the presenter having an attached view.
 */
package com.melsato.community.ui.set.phone;

import android.util.Log;

import com.melsato.community.api.error.ApiException;
import com.melsato.community.entity.Token;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

class LoginSubscriber extends Subject<Token> {

    final ChangeMobilePresenter presenter;

    LoginSubscriber(ChangeMobilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void subscribeActual(io.reactivex.Observer<? super Token> observer) {

    }

    /**
     * The token is dropped; only onComplete moves the flow forward.
     */
    @Override
    public void onNext(Token bean) {
    }

    @Override
    public void onError(Throwable e) {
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
            // Success is signalled only at completion, so a stream that ends without error counts
            // as success even if it emitted nothing.
            presenter.view.onCheckSmsSuccess();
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
