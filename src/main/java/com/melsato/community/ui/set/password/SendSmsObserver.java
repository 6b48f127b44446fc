package com.melsato.community.ui.set.password;

import android.util.Log;

import com.melsato.community.api.error.ApiException;

import f.a.b.b_2;
import f.a.i.a_2;

/**
 * Handles the send-SMS result. Completion, not onNext, is what starts the countdown.
 */
class SendSmsObserver extends a_2<String> {
  final ForgetPasswordPresenterImpl presenter;

  SendSmsObserver(ForgetPasswordPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override protected void c(f.a.n<? super String> observer) {

  }

  @Override public void onSubscribe(b_2 d) {

  }

  @Override public void onNext(String s) {
    // The response string is only logged.
    Log.e("----onNext", s + ":ssss");
  }

  @Override public void onError(Throwable e) {
    Log.e("----onError", ":onError");
    // Expects an ApiException. Any other Throwable makes this cast throw ClassCastException.
    ApiException apiException = (ApiException) e;
    if (presenter.isViewAttached()) {
      presenter.view.showError(apiException.getCode(), apiException.getErrorMessage());
      presenter.view.hideLoading();
    }
  }

  @Override public void onComplete() {
    Log.e("----onComplete", ":onComplete");
    // onSmsSent starts the sixty-second countdown on the activity.
    presenter.view.onSmsSent();
    if (presenter.isViewAttached()) {

      presenter.view.hideLoading();
    }
  }
}
