package com.melsato.community.ui.user;

import f.a.d.d_2;

class MessageConsumer implements d_2<String> {
  final UserHomePresenter presenter;

  MessageConsumer(UserHomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(String success) {
    // The result string reaches the view only while one is attached.
    if (presenter.isViewAttached()) {
      presenter.view.showMessage(success);
      presenter.view.hideLoading();
    }
  }
}
