/*
 * Receives the result of the SMS-code check started by ForgetPasswordPresenterImpl.checkSmsCode
 * and moves the flow on through the presenter's view. Completion tells the view to submit the new
 * password. An error shows the ApiException's code and message. Both paths touch the view only
 * while it is attached, and then hide loading.
 */
package com.melsato.community.ui.set.password;

import android.util.Log;

import com.melsato.community.api.error.ApiException;
import com.melsato.community.entity.Token;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

class CheckSmsObserver extends Subject<Token> {
  final ForgetPasswordPresenterImpl presenter;

  CheckSmsObserver(ForgetPasswordPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override protected void subscribeActual(io.reactivex.Observer<? super Token> observer) {

  }

  @Override public void onSubscribe(Disposable d) {

  }

  /**
   * The token value is ignored; only onComplete moves the flow on.
   */
  @Override public void onNext(Token s) {
    
  }

  /**
   * Precondition: e must be an ApiException, because it is cast to read the code and message.
   */
  @Override public void onError(Throwable e) {
    ApiException apiException = (ApiException) e;
    if (presenter.isViewAttached()) {
      presenter.view.showError(apiException.getCode(), apiException.getErrorMessage());
      presenter.view.hideLoading();
    }
  }

  @Override public void onComplete() {
    Log.e("----onComplete", ":onComplete");
    if (presenter.isViewAttached()) {
      presenter.view.submitNewPassword();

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
