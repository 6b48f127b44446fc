/*
 * Error handler that holds a GroupInfoUpdatePresenter. The Throwable must be an ApiException; its
 * code and message go to showError before hideLoading, and nothing happens once the view is
 * detached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ChatMemberRemoveErrorConsumer implements Consumer<Throwable> {

    final GroupInfoUpdatePresenter presenter;

    ChatMemberRemoveErrorConsumer(GroupInfoUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiException apiException = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(apiException.getCode(), apiException.getErrorMessage());
            presenter.view.hideLoading();
        }
    }
}
