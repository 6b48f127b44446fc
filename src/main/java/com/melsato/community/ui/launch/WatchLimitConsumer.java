package com.melsato.community.ui.launch;

import com.melsato.community.entity.Token;

import f.a.d.d_2;

class WatchLimitConsumer implements d_2<Token> {
  final LaunchPresenterImpl presenter;

  WatchLimitConsumer(LaunchPresenterImpl presenter) {
    this.presenter = presenter;
  }

  /**
   * A response that arrives after the view detached is dropped.
   */
  @Override public void accept(Token token) {
    if (presenter.isViewAttached()) {presenter.view.onWatchLimitLoaded(token);}
  }
}
