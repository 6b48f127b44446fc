/*
 * Handles failures of FriendSelectPresenter2.submitSelection. It shows the failure's code and
 * message and hides the loading that submitSelection started, only while the view is attached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class GroupSettingsErrorConsumer implements Consumer<Throwable> {
    private final FriendSelectPresenter2 presenter;
    GroupSettingsErrorConsumer(final FriendSelectPresenter2 pre) {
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
