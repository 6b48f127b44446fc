package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

/**
 * Used for the red-packet receiver setting. It shows the error but leaves loading visible. Every error must be an
 * ApiException, or the cast throws.
 */
class GroupOperationErrorHandler implements Consumer<Throwable>{
    final GroupMemberListPresenter presenter;
    GroupOperationErrorHandler(GroupMemberListPresenter p){
        this.presenter = p;
    }
    @Override
    public void accept(Throwable throwable) {
        ApiException e = (ApiException)throwable;
        if(this.presenter.isViewAttached()){
            this.presenter.view.showError(e.getCode(),e.getErrorMessage());
        }
    }
}
