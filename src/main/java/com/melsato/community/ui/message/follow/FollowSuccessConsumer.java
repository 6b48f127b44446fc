/*
 * Success handler for the follow request: while a view is attached it shows the server's message
 * string and hides loading.
 */
package com.melsato.community.ui.message.follow;

import io.reactivex.functions.Consumer;

class FollowSuccessConsumer implements Consumer<String> {

    final FollowPresenter2 presenter;

    FollowSuccessConsumer(FollowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String message) {
        if (presenter.isViewAttached()) {
            presenter.view.showMessage(message);
            presenter.view.hideLoading();
        }
    }

}
