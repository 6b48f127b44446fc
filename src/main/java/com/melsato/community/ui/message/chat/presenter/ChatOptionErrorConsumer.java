package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

/**
 * Error handler for followUser. It casts to ApiException and shows the error, then clears
 * loading, only while the view is attached.
 */
class ChatOptionErrorConsumer implements Consumer<Throwable> {

    final ChatSetPresenter presenter;

    ChatOptionErrorConsumer(ChatSetPresenter presenter) {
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
