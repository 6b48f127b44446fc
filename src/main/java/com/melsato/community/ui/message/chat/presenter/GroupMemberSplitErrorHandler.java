/*
 * Error path for GroupMembersPresenter's member load: while a view is attached it shows the
 * ApiException's code and message and hides loading; a non-ApiException fails at the cast.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class GroupMemberSplitErrorHandler implements Consumer<Throwable>{
    final GroupMembersPresenter presenter;
    GroupMemberSplitErrorHandler(GroupMembersPresenter p){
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
