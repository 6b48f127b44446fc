/*
 * Error path for loadGroupMemberSearch: while a view is attached it shows the ApiException's code
 * and message and hides loading; any other Throwable fails at the cast.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class GroupMemberListErrorHandler implements Consumer<Throwable>{
    final GroupMemberListPresenter presenter;
    GroupMemberListErrorHandler(GroupMemberListPresenter p){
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
