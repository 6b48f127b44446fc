/*
 * Hands a successful header response to the attached view, then dismisses loading; a response that
 * arrives after the view has detached is dropped.
 */
package com.melsato.community.ui.circle;

import com.melsato.community.entity.CirclePosts;

import io.reactivex.functions.Consumer;

class CirclePostsConsumer implements Consumer<CirclePosts> {
    final CirclePresenterImpl presenter;

    CirclePostsConsumer(CirclePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CirclePosts resp) {
        if (presenter.isViewAttached()) {
            presenter.view.showCirclePosts(resp);
            presenter.view.hideLoading();
        }
    }
}
