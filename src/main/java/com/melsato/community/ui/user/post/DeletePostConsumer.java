/*
 * On a successful delete response, hands the returned string to the view's delete method; this is
 * skipped when no view is attached.
 */
package com.melsato.community.ui.user.post;

import io.reactivex.functions.Consumer;

class DeletePostConsumer implements Consumer<String> {
    final UserPostPresenter2 presenter;

    DeletePostConsumer(UserPostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String s) {
        if (presenter.isViewAttached()) {
            presenter.view.delete(s);
        }
    }
}
