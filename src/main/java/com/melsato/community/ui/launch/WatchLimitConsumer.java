/*
 * Passes refreshed watch-limit data to the launch view, which stores it and then loads the
 * advertisement; the data is dropped once the view has detached.
 */
package com.melsato.community.ui.launch;

import com.melsato.community.entity.Token;

import io.reactivex.functions.Consumer;

class WatchLimitConsumer implements Consumer<Token> {
  final LaunchPresenterImpl presenter;

  WatchLimitConsumer(LaunchPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(Token token) {
    if (presenter.isViewAttached()) {presenter.view.onWatchLimitLoaded(token);}
  }
}
