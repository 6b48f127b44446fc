package com.melsato.community.ui.message.chat.presenter;

import io.reactivex.functions.Consumer;

/**
 * Success handler for followUser. The string result is never read: any success triggers
 * showSetError and then hideLoading.
 */
class ChatStringConsumer implements Consumer<String> {

    final ChatSetPresenter presenter;

    ChatStringConsumer(ChatSetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String s) {
        if (presenter.isViewAttached()) {
            presenter.view.showSetError();
            presenter.view.hideLoading();
        }
    }
}
