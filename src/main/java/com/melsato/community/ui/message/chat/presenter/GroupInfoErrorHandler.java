/*
 * Error path for loadGroupInfo: it shows the ApiException's code and message while a view is
 * attached and, unlike the other handlers, leaves loading alone.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class GroupInfoErrorHandler implements Consumer<Throwable>{
    final GroupInfoPresenter presenter;
    GroupInfoErrorHandler(GroupInfoPresenter p){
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
