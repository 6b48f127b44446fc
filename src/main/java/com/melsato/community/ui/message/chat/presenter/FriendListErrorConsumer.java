/*
 * Handles failures of FriendSelectPresenter2.searchFriends. The failure is cast to ApiException,
 * and its code and message are shown and loading is hidden, but only while the view is attached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class FriendListErrorConsumer implements Consumer<Throwable> {
    private final FriendSelectPresenter2 presenter;
    FriendListErrorConsumer(final FriendSelectPresenter2 pre) {
        this.presenter = pre;
    }
    @Override
    public void accept(Throwable throwable) throws Exception {
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();
        }

    }
}
