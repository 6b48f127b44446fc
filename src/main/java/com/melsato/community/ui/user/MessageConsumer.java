/*
 * Handles a successful loadUser call: if a view is still attached, it shows the returned string as
 * a message and then hides loading.
 */
package com.melsato.community.ui.user;

import io.reactivex.functions.Consumer;

class MessageConsumer implements Consumer<String> {
  final UserHomePresenter presenter;

  MessageConsumer(UserHomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(String success) {
    if (presenter.isViewAttached()) {
      presenter.view.showMessage(success);
      presenter.view.hideLoading();
    }
  }
}
