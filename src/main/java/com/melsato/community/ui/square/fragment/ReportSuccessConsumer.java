/*
 * Handles report-request success by forwarding the server message to showReportResult while the
 * view is attached.
 */
package com.melsato.community.ui.square.fragment;

class ReportSuccessConsumer implements io.reactivex.functions.Consumer<String> {
    final SquareListPresenterImpl presenter;

    ReportSuccessConsumer(SquareListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String msg) {
        if (presenter.isViewAttached()) {
            presenter.view.showReportResult(msg);
        }
    }
}
