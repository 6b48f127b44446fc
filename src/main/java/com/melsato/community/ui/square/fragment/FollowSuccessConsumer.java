/*
 * Handles follow-request success: passes the server message to showMessage and dismisses the
 * loading dialog, but only while the view is attached.
 */
package com.melsato.community.ui.square.fragment;

class FollowSuccessConsumer implements io.reactivex.functions.Consumer<String> {
    final SquareListPresenterImpl presenter;

    FollowSuccessConsumer(SquareListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String msg) {
        if (presenter.isViewAttached()) {
            presenter.view.showMessage(msg);
            presenter.view.hideLoading();
        }
    }
}
