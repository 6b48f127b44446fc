/*
 * Passes a loaded page of likes to the attached view, which renders them, then hides loading; with
 * no view attached the result is dropped.
 */
package com.melsato.community.ui.message.like;

import com.melsato.community.entity.Like;

import java.util.List;

import io.reactivex.functions.Consumer;

class LikeListSuccessConsumer implements Consumer<List<Like>> {

    final LikePresenterImpl presenter;

    LikeListSuccessConsumer(LikePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<Like> likes) {
        if (presenter.isViewAttached()) {
            presenter.view.showLikes(likes);
            presenter.view.hideLoading();
        }
    }

}
