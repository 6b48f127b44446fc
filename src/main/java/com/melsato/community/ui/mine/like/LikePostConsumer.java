/*
 * Takes the string result of a fetchPost request and, while the view is attached, shows it through
 * the one-argument showError and then hides the loading dialog.
 */
package com.melsato.community.ui.mine.like;

import io.reactivex.functions.Consumer;

class LikePostConsumer implements Consumer<String> {
    final MyLikePresenter presenter;

    LikePostConsumer(MyLikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String s) {
        if (presenter.isViewAttached()) {
            presenter.view.showError(s);
            presenter.view.hideLoading();
        }
    }
}
