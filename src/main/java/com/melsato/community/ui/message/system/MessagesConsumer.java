/*
 * RxJava success callback for SystemPresenterImpl. It hands the fetched list to the view and then
 * hides loading, and does nothing once the view is detached.
 */
package com.melsato.community.ui.message.system;

import com.melsato.community.entity.SystemMessage;

import java.util.List;

class MessagesConsumer implements io.reactivex.functions.Consumer<List<SystemMessage>> {

    final SystemPresenterImpl presenter;

    MessagesConsumer(SystemPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<SystemMessage> list) {
        if (this.presenter.isViewAttached()) {
            this.presenter.view.showMessages(list);
            this.presenter.view.hideLoading();
        }

    }
}
