/*
 * Handles failures of GroupInfoPresenter2.updateGroupSetting by showing the ApiException's code
 * and message while the view is attached. Loading is not hidden here.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class UploadErrorConsumer implements Consumer<Throwable> {
    private final GroupInfoPresenter2 presenter;
    UploadErrorConsumer(final GroupInfoPresenter2 pre) {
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
