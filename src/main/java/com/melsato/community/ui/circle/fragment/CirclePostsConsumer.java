/*
 * Handles a successful loadPosts request. While a view is attached, it hands the loaded
 * CirclePosts to showPosts and then hides loading, so the list is filled before the indicator goes
 * away.
 */
package com.melsato.community.ui.circle.fragment;

import com.melsato.community.entity.CirclePosts;

class CirclePostsConsumer implements io.reactivex.functions.Consumer<CirclePosts>{
    final CircleListPresenterImpl presenter;

    CirclePostsConsumer(CircleListPresenterImpl presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(CirclePosts circlePosts) {
        if (presenter.isViewAttached()){
            presenter.view.showPosts(circlePosts);
            presenter.view.hideLoading();
        }
    }
}
