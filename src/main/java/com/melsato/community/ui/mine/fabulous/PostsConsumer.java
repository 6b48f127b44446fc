package com.melsato.community.ui.mine.fabulous;

import com.melsato.community.entity.SelPosts;

import f.a.d.d_2;

class PostsConsumer implements d_2<SelPosts> {

    final FabulousPresenterImpl presenter;

    PostsConsumer(FabulousPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(SelPosts posts) {
        // A page that arrives after the view has detached is dropped.
        if (presenter.isViewAttached()) presenter.view.showPosts(posts);

    }
}
