/*
 * Success handler for the presenter's followUser request. It shows the returned string as a
 * message and hides loading, but only when a view is attached.
 */
package com.melsato.community.ui.user.post;

import io.reactivex.functions.Consumer;

class LikeConsumer implements Consumer<String> {
    final UserPostPresenter2 presenter;

    LikeConsumer(UserPostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String s) {
        if (presenter.isViewAttached()) {
            presenter.view.showMessage(s);
            presenter.view.hideLoading();
        }
    }
}
