/*
 * Receives the string result of a submitAction request and, only while the view is attached, hands
 * it to the view's showSuccess.
 */
package com.melsato.community.ui.mine.like;

import io.reactivex.functions.Consumer;

class LikeActionConsumer implements Consumer<String> {
    final MyLikePresenter presenter;

    LikeActionConsumer(MyLikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String s) {
        if (presenter.isViewAttached()) {
            presenter.view.showSuccess(s);
        }
    }
}
