/*
 * Receives the sendSms result for ForgetPasswordPresenterImpl.sendSmsCode. Each value is only
 * logged. Completion tells an attached view that the SMS went out, which starts the countdown; an
 * error shows the ApiException's code and message. Both terminal paths hide loading.
 */
package com.melsato.community.ui.set.password;

import android.util.Log;

import com.melsato.community.api.error.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

class SendSmsObserver extends Subject<String> {
  final ForgetPasswordPresenterImpl presenter;

  SendSmsObserver(ForgetPasswordPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override protected void subscribeActual(io.reactivex.Observer<? super String> observer) {

  }

  @Override public void onSubscribe(Disposable d) {

  }

  @Override public void onNext(String s) {
    Log.e("----onNext", s + ":ssss");
  }

  @Override public void onError(Throwable e) {
    Log.e("----onError", ":onError");
    ApiException apiException = (ApiException) e;
    if (presenter.isViewAttached()) {
      presenter.view.showError(apiException.getCode(), apiException.getErrorMessage());
      presenter.view.hideLoading();
    }
  }

  /**
   * The countdown is tied to completion rather than onNext, so it starts even when the response
   * emitted no value.
   */
  @Override public void onComplete() {
    Log.e("----onComplete", ":onComplete");
    if (presenter.isViewAttached()) {
      presenter.view.onSmsSent();

      presenter.view.hideLoading();
    }
  }

  @Override public boolean hasObservers() {
    return false;
  }

  @Override public boolean hasThrowable() {
    return false;
  }

  @Override public boolean hasComplete() {
    return false;
  }

  @Override public Throwable getThrowable() {
    return null;
  }
}
