/*
 * Passes a loaded page of Follow items to whichever activity is attached as FollowView, then
 * closes the loading dialog; nothing happens once the view has detached.
 */
package com.melsato.community.ui.message.follow;

import com.melsato.community.entity.Follow;

import java.util.List;

class FollowListSubscriber implements io.reactivex.functions.Consumer<List<Follow>> {
    final FollowPresenter2 presenter;

    FollowListSubscriber(FollowPresenter2 presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public void accept(List<Follow> listResult) {
        if (presenter.isViewAttached()) {
            presenter.view.showFollows(listResult);
            presenter.view.hideLoading();
        }
    }
}
