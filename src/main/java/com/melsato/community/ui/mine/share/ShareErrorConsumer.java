/*
 * Receives request failures for SharePresenterImpl and, if a view is still attached, shows the
 * error code and message and hides the loading dialog.
 */
package com.melsato.community.ui.mine.share;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ShareErrorConsumer implements Consumer<Throwable> {
    final SharePresenterImpl presenter;

    ShareErrorConsumer(SharePresenterImpl presenter) {
        this.presenter = presenter;


    }

    @Override
    public void accept(Throwable e) {
        // The cast requires each Throwable here to be an ApiException; any other type throws
        // ClassCastException inside accept.
        ApiException error = (ApiException) e;
        if (presenter.isViewAttached()) {
            presenter.view.showError(error.getCode(), error.getErrorMessage());
            presenter.view.hideLoading();
        }
    }
}
