/*
 * Handles a successful setLoginCode response in the forgot-password flow: the response text is
 * ignored, and an attached view gets onPasswordChanged.
 */
package com.melsato.community.ui.set.password;

import io.reactivex.functions.Consumer;

class SetPasswordSuccessConsumer implements Consumer<String> {
  final ForgetPasswordPresenterImpl presenter;

  SetPasswordSuccessConsumer(ForgetPasswordPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(String response) {
    if (presenter.isViewAttached()) {
      presenter.view.onPasswordChanged();
    }
  }
}
