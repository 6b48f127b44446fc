/*
 * Handles a successful String result for the user-post presenter by passing it to the view's
 * onLikeSuccess and hiding loading, but only while a view is attached.
 */
package com.melsato.community.ui.user.post;

import io.reactivex.functions.Consumer;

class CommentConsumer implements Consumer<String> {
    final UserPostPresenter2 presenter;

    CommentConsumer(UserPostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String s) {
        if (presenter.isViewAttached()) {
            presenter.view.onLikeSuccess(s);
            presenter.view.hideLoading();
        }
    }
}
