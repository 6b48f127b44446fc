package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

/**
 * Error handler for loadMembersFiltered. It shows the error but never calls hideLoading. The
 * Throwable must be an ApiException.
 */
class GroupMemberRemoveErrorConsumer implements Consumer<Throwable> {

    final GroupMemberPresenter2 presenter;

    GroupMemberRemoveErrorConsumer(GroupMemberPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiException apiException = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(apiException.getCode(), apiException.getErrorMessage());
        }
    }
}
