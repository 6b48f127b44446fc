/*
 * Handles success for SetPasswordPresenterImpl: the response text is ignored, and an attached view
 * gets onPasswordSet, which each activity handles in its own way.
 */
package com.melsato.community.ui.set.password;

import io.reactivex.functions.Consumer;

// 设置密码成功回调
class SetPasswordSuccessConsumer2 implements Consumer<String> {
  final SetPasswordPresenterImpl presenter;

  SetPasswordSuccessConsumer2(SetPasswordPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(String response) {
    if (presenter.isViewAttached()) {
      presenter.view.onPasswordSet();
    }
  }
}
