/*
 * Receives the banner list from the presenter's banner request and hands it to the view when that
 * request succeeds.
 */
package com.melsato.community.ui.square;

import com.melsato.community.entity.BannerEntity;

import io.reactivex.functions.Consumer;

import java.util.List;

class BannerConsumer implements Consumer<List<BannerEntity>> {
  final SquarePresenter2 presenter;

  BannerConsumer(SquarePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(List<BannerEntity> bannerEntities) {
    // The result arrives asynchronously, so the view may have been detached in the meantime; if
    // so, nothing is shown.
    if (presenter.isViewAttached()) {
      presenter.view.showBanners(bannerEntities);
      presenter.view.hideLoading();
    }
  }
}
