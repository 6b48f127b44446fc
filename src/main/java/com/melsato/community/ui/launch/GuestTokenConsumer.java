/*
 * Hands the token from a successful guest login to the launch view, and drops it if the view has
 * detached in the meantime.
 */
package com.melsato.community.ui.launch;

import com.melsato.community.entity.Token;

import io.reactivex.functions.Consumer;

class GuestTokenConsumer implements Consumer<Token> {
  final LaunchPresenterImpl presenter;

  GuestTokenConsumer(LaunchPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(Token token) {
    if (presenter.isViewAttached()) {presenter.view.onGuestTokenLoaded(token);}
  }
}
