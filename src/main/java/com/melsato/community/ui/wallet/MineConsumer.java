/*
 * Takes the user record loaded by loadUserInfo and hands it to the view's setMine. The record is
 * dropped if no view is attached when it arrives.
 */
package com.melsato.community.ui.wallet;

import com.melsato.community.entity.Mine;

import io.reactivex.functions.Consumer;

class MineConsumer implements Consumer<Mine> {
  final WalletPresenterImpl presenter;

  MineConsumer(WalletPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Mine mine) {
    if (presenter.isViewAttached()) {
      presenter.view.setMine(mine);
    }
  }
}
