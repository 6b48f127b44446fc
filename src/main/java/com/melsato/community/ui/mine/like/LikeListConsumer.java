/*
 * Receives the page of liked posts loaded by loadLikes and, while the view is attached, passes it
 * to showPosts and then dismisses the loading dialog that loadLikes opened.
 */
package com.melsato.community.ui.mine.like;

import com.melsato.community.entity.Post;

import java.util.List;

import io.reactivex.functions.Consumer;

class LikeListConsumer implements Consumer<List<Post>> {
    final MyLikePresenter presenter;

    LikeListConsumer(MyLikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<Post> likes) {
        if (presenter.isViewAttached()) {
            presenter.view.showPosts(likes);
            presenter.view.hideLoading();
        }
    }
}
