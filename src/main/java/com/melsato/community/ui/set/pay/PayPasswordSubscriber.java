/*
 * Receives the setPayCode result for PayPasswordPresenterImpl and turns it into view calls. Any
 * emitted value counts as success, an error becomes showError with the code and message from
 * ApiException, and completion only hides loading. Every view call is skipped when the presenter
 * has no attached view.
 */
package com.melsato.community.ui.set.pay;

import android.util.Log;

import com.melsato.community.api.error.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;
import io.reactivex.Observer;

class PayPasswordSubscriber extends Subject<String> {

    final PayPasswordPresenterImpl presenter;

    PayPasswordSubscriber(PayPasswordPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void subscribeActual(Observer<? super String> observer) {

    }

    /**
     * The emitted string is only logged; its content does not decide success.
     */
    @Override
    public void onNext(String string) {
        Log.e("----onNext", string + ":ssss");
        if (presenter.isViewAttached()) {
            presenter.view.onPaySetSuccess();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("----onError", ":onError");
        // Errors are expected to be ApiException instances, which supply the code and message
        // passed to the view.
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
