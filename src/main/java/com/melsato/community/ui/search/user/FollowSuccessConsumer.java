package com.melsato.community.ui.search.user;

import f.a.d.d_2;

class FollowSuccessConsumer implements d_2<String> {
  final SearchUserPresenterImpl presenter;
  FollowSuccessConsumer(SearchUserPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(String str) {
    // hideLoading closes the dialog that detachView opened before the follow request.
    if (presenter.isViewAttached()) {
      presenter.view.showFollowSuccess(str);
      presenter.view.hideLoading();
    }
  }
}
