/*
 * Handles failures of GroupMembersPresenter2.startMemberSelection. The failure is cast to
 * ApiException, and its code and message are shown and loading is hidden while the view is
 * attached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class MemberPageErrorConsumer implements Consumer<Throwable> {
    private final GroupMembersPresenter2 presenter;
    MemberPageErrorConsumer(final GroupMembersPresenter2 pre) {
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
