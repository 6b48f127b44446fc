package com.melsato.community.ui.user.post;

import f.a.d.d_2;

class ShareConsumer implements d_2<String> {
    final UserPostPresenter2 presenter;

    ShareConsumer(UserPostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String s) {
        // The result goes to onReportSuccess. It is dropped when no view is attached, and loading
        // is not touched.
        if (presenter.isViewAttached()) {
            presenter.view.onReportSuccess(s);
        }
    }
}
