/*
 * Handles failures of GroupManagePresenter.setVerify by showing the ApiException's code and
 * message while the view is attached. It leaves loading alone, since that presenter never shows
 * any.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class AdminErrorConsumer implements Consumer<Throwable> {
    private final GroupManagePresenter presenter;
    AdminErrorConsumer(final GroupManagePresenter pre) {
        this.presenter = pre;
    }
    @Override
    public void accept(Throwable throwable) throws Exception {
        // The cast runs before the attach check, so it happens even after the view has detached.
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
        }
    }
}
