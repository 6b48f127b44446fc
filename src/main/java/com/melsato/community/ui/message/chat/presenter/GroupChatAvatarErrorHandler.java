package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

/**
 * Error path for one chat's avatar request: it shows the error and ends loading. The presenter
 * still counts that chat, without member avatars.
 */
class GroupChatAvatarErrorHandler implements Consumer<Throwable>{
    final GroupChatsPresenter presenter;
    GroupChatAvatarErrorHandler(GroupChatsPresenter p){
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
