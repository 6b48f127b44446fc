/*
 * Error path for the chat list request in queryChatHistory: while a view is attached it shows the
 * ApiException's code and message and hides loading; a non-ApiException fails at the cast.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class GroupChatsErrorHandler implements Consumer<Throwable>{
    final GroupChatsPresenter presenter;
    GroupChatsErrorHandler(GroupChatsPresenter p){
        this.presenter = p;
    }
    @Override
    public void accept(Throwable throwable) {
        ApiException e = (ApiException)throwable;
        if(this.presenter.isViewAttached()){
            this.presenter.view.showError(e.getCode(),e.getErrorMessage());
            this.presenter.view.hideLoading();
        }
    }
}
