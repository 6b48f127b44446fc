/*
 * Handles failures of GroupMemberPresenter.loadGroupMembers. The failure is cast to ApiException,
 * and its code and message are shown and loading is hidden while the view is attached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class GroupMemberListErrorConsumer implements Consumer<Throwable> {
    private final GroupMemberPresenter presenter;
    GroupMemberListErrorConsumer(final GroupMemberPresenter pre) {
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
