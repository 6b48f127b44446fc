/*
 * Error handler for loadGroupMembers in GroupMemberPresenter2. The Throwable must be an
 * ApiException; its code and message go to showError and then loading ends, only while the view is
 * attached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class GroupMemberErrorConsumer implements Consumer<Throwable> {

    final GroupMemberPresenter2 presenter;

    GroupMemberErrorConsumer(GroupMemberPresenter2 presenter) {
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
