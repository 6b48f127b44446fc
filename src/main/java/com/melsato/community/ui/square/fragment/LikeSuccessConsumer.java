/*
 * Handles like-request success by forwarding the server message to showLikeResult while the view
 * is attached.
 */
package com.melsato.community.ui.square.fragment;

class LikeSuccessConsumer implements io.reactivex.functions.Consumer<String> {
    final SquareListPresenterImpl presenter;

    LikeSuccessConsumer(SquareListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String msg) {
        if (presenter.isViewAttached()) {
            presenter.view.showLikeResult(msg);
        }
    }
}
