package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

/**
 * Error handler for loadChatSetting. The Throwable must be an ApiException; showError runs, then
 * hideLoading, and only while the view is attached.
 */
class ChatInfoErrorConsumer implements Consumer<Throwable> {

    final ChatSetPresenter presenter;

    ChatInfoErrorConsumer(ChatSetPresenter presenter) {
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
