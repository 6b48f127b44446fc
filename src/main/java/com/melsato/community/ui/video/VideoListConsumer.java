package com.melsato.community.ui.video;

import com.melsato.community.entity.Post;

import f.a.d.d_2;

import java.util.List;

class VideoListConsumer implements d_2<List<Post>> {
    final VideoPresenter presenter;

    VideoListConsumer(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<Post> postList) {
        // Posts are shown before loading is hidden. With no view attached neither step runs.
        if (presenter.isViewAttached()) {
            ((VideoListView) presenter.view).showPostList(postList);
            presenter.view.hideLoading();
        }
    }
}
