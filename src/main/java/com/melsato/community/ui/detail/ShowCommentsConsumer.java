/*
 * Delivers a loaded comment list to the view and then hides loading. If the view has detached, the
 * list is dropped without touching the view.
 */
package com.melsato.community.ui.detail;

import com.melsato.community.entity.Comments;

import java.util.List;

import io.reactivex.functions.Consumer;

class ShowCommentsConsumer implements Consumer<List<Comments>> {

  final PostContentPresenterImpl presenter;

  ShowCommentsConsumer(PostContentPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(List<Comments> comments) {
    if (presenter.isViewAttached()) {
      presenter.view.showComments(comments);
      presenter.view.hideLoading();
    }
  }
}
