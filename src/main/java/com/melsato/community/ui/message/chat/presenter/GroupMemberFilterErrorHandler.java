/*
 * Error path for loadAdminList: while a view is attached it shows the ApiException's code and
 * message and hides loading; any other Throwable fails at the cast.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class GroupMemberFilterErrorHandler implements Consumer<Throwable>{
    final GroupMemberFilterPresenter presenter;
    GroupMemberFilterErrorHandler(GroupMemberFilterPresenter p){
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
