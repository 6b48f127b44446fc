/*
 * Receives the string result of a create-comment request and passes it to the view's
 * createComment, then hides loading. Both steps run only while a view is attached.
 */
package com.melsato.community.ui.detail;

import io.reactivex.functions.Consumer;

class CreateCommentConsumer implements Consumer<String> {

  final PostContentPresenterImpl presenter;

  CreateCommentConsumer(PostContentPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(String text) {
    if (presenter.isViewAttached()) {
      presenter.view.createComment(text);
      presenter.view.hideLoading();
    }
  }
}
