/*
 * Success handler for the presenter's reportPost request. It passes the result string to
 * view.onReportSuccess and is skipped when no view is attached.
 */
package com.melsato.community.ui.user.post;

import io.reactivex.functions.Consumer;

class ShareConsumer implements Consumer<String> {
    final UserPostPresenter2 presenter;

    ShareConsumer(UserPostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String s) {
        if (presenter.isViewAttached()) {
            presenter.view.onReportSuccess(s);
        }
    }
}
