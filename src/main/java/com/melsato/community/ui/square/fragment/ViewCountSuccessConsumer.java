/*
 * Handles view-count success by forwarding the server message to showViewRecorded while the view
 * is attached.
 */
package com.melsato.community.ui.square.fragment;

class ViewCountSuccessConsumer implements io.reactivex.functions.Consumer<String> {
    final SquareListPresenterImpl presenter;

    ViewCountSuccessConsumer(SquareListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String msg) {
        if (presenter.isViewAttached()) {
            presenter.view.showViewRecorded(msg);
        }
    }
}
