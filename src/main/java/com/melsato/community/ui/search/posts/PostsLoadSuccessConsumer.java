package com.melsato.community.ui.search.posts;

import com.melsato.community.entity.Post;

import java.util.List;

class PostsLoadSuccessConsumer implements f.a.d.d_2<List<Post>> {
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
