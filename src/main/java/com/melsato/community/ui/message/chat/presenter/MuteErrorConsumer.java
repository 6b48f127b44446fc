/*
 * Handles failures of GroupManagePresenter.setMute by showing the ApiException's code and message
 * on an attached view. Loading is not touched, since that presenter never shows it.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class MuteErrorConsumer implements Consumer<Throwable> {
    private final GroupManagePresenter presenter;
    MuteErrorConsumer(final GroupManagePresenter pre) {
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
