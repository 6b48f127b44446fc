/*
 * Delivers a page of posts to showPosts, then dismisses the loading dialog, for example the one
 * opened by a tab click. If the view has detached, the result is discarded.
 */
package com.melsato.community.ui.square.fragment;

import com.melsato.community.entity.Post;

import java.util.List;

class PostListConsumer implements io.reactivex.functions.Consumer<List<Post>> {
    final SquareListPresenterImpl presenter;

    PostListConsumer(SquareListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<Post> posts) {
        if (presenter.isViewAttached()) {
            presenter.view.showPosts(posts);
            presenter.view.hideLoading();
        }
    }
}
