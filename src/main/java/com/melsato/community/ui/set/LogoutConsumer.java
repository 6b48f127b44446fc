/*
 * Handles a successful logout response for SettingPresenterImpl: if the view is still attached, it
 * reports logout success and then hides the loading indicator.
 */
package com.melsato.community.ui.set;

import com.melsato.community.entity.Token;

import io.reactivex.functions.Consumer;

class LogoutConsumer implements Consumer<Token> {
  final SettingPresenterImpl presenter;

  LogoutConsumer(SettingPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(Token bean) {
    if (presenter.isViewAttached()) {
      presenter.view.onLogoutSuccess();
      presenter.view.hideLoading();
    }
  }
}
