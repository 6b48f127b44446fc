/*
 * Success handler for the presenter's countView request. It forwards the result string to
 * view.onFollowSuccess when a view is attached.
 */
package com.melsato.community.ui.user.post;

import io.reactivex.functions.Consumer;

class FollowConsumer implements Consumer<String> {
    final UserPostPresenter2 presenter;

    FollowConsumer(UserPostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String s) {
        if (presenter.isViewAttached()) {
            presenter.view.onFollowSuccess(s);
        }
    }
}
