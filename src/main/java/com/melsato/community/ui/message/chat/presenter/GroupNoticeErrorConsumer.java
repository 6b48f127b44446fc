package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;
import com.melsato.community.api.error.ErrorMapper;

import io.reactivex.functions.Consumer;

/**
 * Shows the error for notice updates without hiding loading. The request has no transformer, so
 * ErrorMapper turns the raw throwable into an ApiException here.
 */
class GroupNoticeErrorConsumer implements Consumer<Throwable> {
    private final GroupNoticePresenter2 presenter;
    GroupNoticeErrorConsumer(final GroupNoticePresenter2 pre) {
        this.presenter = pre;
    }
    @Override
    public void accept(Throwable throwable) throws Exception {
        ApiException exception = ErrorMapper.toApiException(throwable);
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
        }
    }
}
