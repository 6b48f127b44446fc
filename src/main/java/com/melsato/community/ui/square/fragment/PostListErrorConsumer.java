/*
 * Handles post-list errors: while the view is attached, it shows the ApiException's code and
 * message and dismisses the loading dialog, so a failed tab load does not leave the dialog open.
 */
package com.melsato.community.ui.square.fragment;

import com.melsato.community.api.error.ApiException;

class PostListErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final SquareListPresenterImpl presenter;

    PostListErrorConsumer(SquareListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
            presenter.view.hideLoading();
        }
    }
}
