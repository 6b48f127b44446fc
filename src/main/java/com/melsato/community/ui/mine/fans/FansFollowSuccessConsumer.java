/*
 * Handles success of the follow request. While the view is attached, it passes the returned string
 * to showError, which the activity shows as a toast, then dismisses loading.
 */
package com.melsato.community.ui.mine.fans;

import io.reactivex.functions.Consumer;

class FansFollowSuccessConsumer implements Consumer<String> {
  final FansListPresenterImpl presenter;

  FansFollowSuccessConsumer(FansListPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(String value){
    if(presenter.isViewAttached()){
      presenter.view.showError(value);
      presenter.view.hideLoading();
    }
  }
}
