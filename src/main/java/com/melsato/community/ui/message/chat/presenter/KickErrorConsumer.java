/*
 * Handles failures of GroupManagePresenter.setTop by showing the ApiException's code and message
 * on an attached view. Loading is left alone, as that presenter shows none.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class KickErrorConsumer implements Consumer<Throwable> {
    private final GroupManagePresenter presenter;
    KickErrorConsumer(final GroupManagePresenter pre) {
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
