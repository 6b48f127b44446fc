/*
 * Handles a failed likePost request. While a view is attached, it shows the ApiException code and
 * message and then hides the loading indicator.
 */
package com.melsato.community.ui.circle.fragment;

import com.melsato.community.api.error.ApiException;

class CircleCallErrorConsumer implements io.reactivex.functions.Consumer<Throwable>{
    final CircleListPresenterImpl presenter;

    CircleCallErrorConsumer(CircleListPresenterImpl presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(Throwable throwable) {
        // Any Throwable that is not an ApiException makes this cast throw.
        ApiException ex = (ApiException) throwable;
        if (presenter.isViewAttached()){
            presenter.view.showError(ex.getCode(), ex.getErrorMessage());
            presenter.view.hideLoading();
        }
    }
}
