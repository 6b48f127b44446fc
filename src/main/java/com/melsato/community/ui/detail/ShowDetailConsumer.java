package com.melsato.community.ui.detail;

import com.melsato.community.entity.Detail;

import f.a.d.d_2;

class ShowDetailConsumer implements d_2<Detail> {

  final PostContentPresenterImpl presenter;

  ShowDetailConsumer(PostContentPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Detail detail) {
    // Skipped when the view detached before the detail arrived, so loading is not hidden then.
    if (presenter.isViewAttached()) {
      presenter.view.showDetail(detail);
      presenter.view.hideLoading();
    }
  }
}
