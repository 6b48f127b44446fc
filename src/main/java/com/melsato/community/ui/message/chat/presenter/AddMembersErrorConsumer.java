/*
 * Handles failures of GroupMemberPresenter.removeGroupMember, the counterpart of
 * AddMembersConsumer: it shows the failure's code and message and hides loading.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class AddMembersErrorConsumer implements Consumer<Throwable> {
    private final GroupMemberPresenter presenter;
    AddMembersErrorConsumer(final GroupMemberPresenter pre) {
        this.presenter = pre;
    }
    @Override
    public void accept(Throwable throwable) throws Exception {
        // The cast runs before the attach check, so it happens even when the view is already gone.
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();
        }
    }
}
