/*
 * Success handler holding a VideoPresenter. It shows the received posts and hides loading, both
 * only when the presenter still has an attached view.
 */
package com.melsato.community.ui.video;

import com.melsato.community.entity.Post;

import io.reactivex.functions.Consumer;

import java.util.List;

class VideoListConsumer implements Consumer<List<Post>> {
    final VideoPresenter presenter;

    VideoListConsumer(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<Post> postList) {
        if (presenter.isViewAttached()) {
            presenter.view.showPostList(postList);
            presenter.view.hideLoading();
        }
    }
}
