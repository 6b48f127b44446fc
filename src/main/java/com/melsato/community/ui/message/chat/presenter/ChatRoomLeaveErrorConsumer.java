package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

/**
 * Error handler for listRedPacketReceivers. It shows the error and never calls hideLoading. The Throwable
 * must be an ApiException.
 */
class ChatRoomLeaveErrorConsumer implements Consumer<Throwable> {

    final ChatRoomPresenter presenter;

    ChatRoomLeaveErrorConsumer(ChatRoomPresenter presenter) {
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
