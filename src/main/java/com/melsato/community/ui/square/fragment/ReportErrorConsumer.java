/*
 * Handles report-request errors: shows the ApiException's code and message while the view is
 * attached; the loading dialog is not touched.
 */
package com.melsato.community.ui.square.fragment;

import com.melsato.community.api.error.ApiException;

class ReportErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final SquareListPresenterImpl presenter;

    ReportErrorConsumer(SquareListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
        }
    }
}
