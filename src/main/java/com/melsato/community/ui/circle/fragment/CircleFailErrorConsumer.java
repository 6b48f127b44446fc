/*
 * Handles a failed followUser request by showing the ApiException code and message while a view is
 * attached. Unlike the other error handlers here, it leaves the loading state untouched.
 */
package com.melsato.community.ui.circle.fragment;

import com.melsato.community.api.error.ApiException;

class CircleFailErrorConsumer implements io.reactivex.functions.Consumer<Throwable>{
    final CircleListPresenterImpl presenter;

    CircleFailErrorConsumer(CircleListPresenterImpl presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(Throwable throwable) {
        ApiException ex = (ApiException) throwable;
        if (presenter.isViewAttached()){
            presenter.view.showError(ex.getCode(), ex.getErrorMessage());
        }
    }
}
