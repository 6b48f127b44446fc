package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

/**
 * Shows the API error for notice updates without hiding loading. The throwable must be an
 * ApiException, or the cast throws.
 */
class GroupNoticeErrorConsumer implements Consumer<Throwable> {
    private final GroupNoticePresenter2 presenter;
    GroupNoticeErrorConsumer(final GroupNoticePresenter2 pre) {
        this.presenter = pre;
    }
    @Override
    public void accept(Throwable throwable) throws Exception {
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
        }
    }
}
