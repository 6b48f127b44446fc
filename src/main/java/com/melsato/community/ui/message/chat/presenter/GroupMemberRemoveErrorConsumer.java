package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

/**
 * Error handler for transferOwner. It shows the error but never calls hideLoading. Only an
 * ApiException is shown; any other Throwable is ignored.
 */
class GroupMemberRemoveErrorConsumer implements Consumer<Throwable> {

    final GroupMemberPresenter2 presenter;

    GroupMemberRemoveErrorConsumer(GroupMemberPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        if (!(throwable instanceof ApiException)) {
            return;
        }
        ApiException apiException = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(apiException.getCode(), apiException.getErrorMessage());
        }
    }
}
