package com.melsato.community.ui.user.post;

import f.a.d.d_2;

class DeletePostConsumer implements d_2<String> {
    final UserPostPresenter2 presenter;

    DeletePostConsumer(UserPostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String s) {
        // The deleted id reaches the view only while it is attached. Otherwise the result is
        // dropped.
        if (presenter.isViewAttached()) {
            presenter.view.delete(s);
        }
    }
}
