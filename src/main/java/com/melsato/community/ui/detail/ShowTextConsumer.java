/*
 * Shows a returned string on the view as a message and then hides loading, only while a view is
 * attached.
 */
package com.melsato.community.ui.detail;

import io.reactivex.functions.Consumer;

class ShowTextConsumer implements Consumer<String> {

  final PostContentPresenterImpl presenter;

  ShowTextConsumer(PostContentPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(String text) {
    if (presenter.isViewAttached()) {
      presenter.view.showMessage(text);
      presenter.view.hideLoading();
    }
  }
}
