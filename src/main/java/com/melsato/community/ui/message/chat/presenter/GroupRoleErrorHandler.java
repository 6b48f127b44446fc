package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

/**
 * Error path for role changes in updateAdmins. It shows the error and hides loading, and it
 * expects an ApiException.
 */
class GroupRoleErrorHandler implements Consumer<Throwable>{
    final GroupMemberFilterPresenter presenter;
    GroupRoleErrorHandler(GroupMemberFilterPresenter p){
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
