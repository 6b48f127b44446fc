/*
 * Pushes the fetched post detail to the view and hides loading. If no view is attached, the result
 * is ignored.
 */
package com.melsato.community.ui.detail;

import com.melsato.community.entity.Detail;

import io.reactivex.functions.Consumer;

class ShowDetailConsumer implements Consumer<Detail> {

  final PostContentPresenterImpl presenter;

  ShowDetailConsumer(PostContentPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Detail detail) {
    if (presenter.isViewAttached()) {
      presenter.view.showDetail(detail);
      presenter.view.hideLoading();
    }
  }
}
