package com.melsato.community.ui.search.user;

import io.reactivex.functions.Consumer;

class FollowSuccessConsumer implements Consumer<String> {
  final SearchUserPresenterImpl presenter;
  FollowSuccessConsumer(SearchUserPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(String str) {
    // hideLoading closes the dialog that showLoading opened before the follow request.
    if (presenter.isViewAttached()) {
      presenter.view.showFollowSuccess(str);
      presenter.view.hideLoading();
    }
  }
}
