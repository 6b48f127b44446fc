/*
 * Hands a successfully loaded token to the restart view, but only while that view is still
 * attached, so late responses are dropped.
 */
package com.melsato.community.ui.restart;

import com.melsato.community.entity.Token;

class TokenSuccessConsumer implements io.reactivex.functions.Consumer<Token> {
  final RestartPresenterImpl presenter;

  TokenSuccessConsumer(RestartPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Token token) {
    if (presenter.isViewAttached()) {
      presenter.view.onTokenLoaded(token);
    }
  }
}
