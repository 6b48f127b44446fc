/*
 * Delivers a page of liked posts to the view while it is still attached. A page that arrives after
 * the view detaches is dropped.
 */
package com.melsato.community.ui.mine.fabulous;

import com.melsato.community.entity.SelPosts;

import io.reactivex.functions.Consumer;

class PostsConsumer implements Consumer<SelPosts> {

    final FabulousPresenterImpl presenter;

    PostsConsumer(FabulousPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(SelPosts posts) {
        if (presenter.isViewAttached()) presenter.view.showPosts(posts);

    }
}
