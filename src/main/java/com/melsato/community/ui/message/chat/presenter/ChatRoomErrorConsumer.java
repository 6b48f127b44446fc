package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

/**
 * Error handler for setRedPacketReceive. It shows the error only and leaves loading as it is. The
 * Throwable must be an ApiException.
 */
class ChatRoomErrorConsumer implements Consumer<Throwable> {

    final ChatRoomPresenter presenter;

    ChatRoomErrorConsumer(ChatRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiException apiException = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(apiException.getCode(), apiException.getErrorMessage());
        }
    }
}
