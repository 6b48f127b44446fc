/*
 * Error path for the friend list load: while a view is attached it shows the ApiException's code
 * and message and hides loading; every error must be an ApiException or the cast throws.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class FriendListErrorHandler implements Consumer<Throwable>{
    final FriendListPresenter presenter;
    FriendListErrorHandler(FriendListPresenter p){
        this.presenter = p;
    }
    @Override
    public void accept(Throwable throwable) {
        ApiException e = (ApiException)throwable;
        if(this.presenter.isViewAttached()){
            this.presenter.view.showError(e.getCode(), e.getErrorMessage());
            this.presenter.view.hideLoading();
        }
    }
}
