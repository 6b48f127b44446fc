/*
 * Delivers the post list from loadPosts to the view and hides the loading indicator that loadPosts
 * showed. If the view has detached before the response arrives, nothing happens.
 */
package com.melsato.community.ui.user.post;

import com.melsato.community.entity.Post;

import io.reactivex.functions.Consumer;

import java.util.List;

class PostListConsumer implements Consumer<List<Post>> {
    final UserPostPresenter2 presenter;

    PostListConsumer(UserPostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<Post> postList) {
        if (presenter.isViewAttached()) {
            presenter.view.showPosts(postList);
            presenter.view.hideLoading();
        }
    }
}
