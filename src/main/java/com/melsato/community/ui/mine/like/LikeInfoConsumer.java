/*
 * Delivers the string result of a fetchInfo request to the view's showInfo and then hides the
 * loading dialog, skipping both when the view is detached.
 */
package com.melsato.community.ui.mine.like;

import io.reactivex.functions.Consumer;

class LikeInfoConsumer implements Consumer<String> {
    final MyLikePresenter presenter;

    LikeInfoConsumer(MyLikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String s) {
        if (presenter.isViewAttached()) {
            presenter.view.showInfo(s);
            presenter.view.hideLoading();
        }
    }
}
