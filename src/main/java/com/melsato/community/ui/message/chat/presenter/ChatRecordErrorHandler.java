package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

/**
 * Error path for joining a group. It shows the ApiException and hides loading. A
 * non-ApiException throws at the cast.
 */
class ChatRecordErrorHandler implements Consumer<Throwable>{
    final GroupInfoPresenter presenter;
    ChatRecordErrorHandler(GroupInfoPresenter p){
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
