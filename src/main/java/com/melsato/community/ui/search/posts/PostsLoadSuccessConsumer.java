/*
 * Success handler for searchPosts. While a view is attached, it hands the posts to showPosts,
 * which replaces or appends them depending on the page, and then dismisses the loading dialog.
 */
package com.melsato.community.ui.search.posts;

import com.melsato.community.entity.Post;

import java.util.List;

class PostsLoadSuccessConsumer implements io.reactivex.functions.Consumer<List<Post>> {
    final SearchPostPresenterImpl presenter;

    PostsLoadSuccessConsumer(SearchPostPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<Post> response) {
        if (presenter.isViewAttached()) {
            presenter.view.showPosts(response);
            presenter.view.hideLoading();
        }
    }
}
