/*
 * Error handler for updateChatSetting. While the view is attached, it shows the ApiException's
 * code and message and ends the loading that updateChatSetting started. The Throwable must be an
 * ApiException.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ChatSetErrorConsumer implements Consumer<Throwable> {

    final ChatSetPresenter presenter;

    ChatSetErrorConsumer(ChatSetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiException apiException = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(apiException.getCode(), apiException.getErrorMessage());
            presenter.view.hideLoading();
        }
    }
}
