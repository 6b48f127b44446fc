package com.melsato.community.ui.user.post;

import f.a.d.d_2;

class FollowConsumer implements d_2<String> {
    final UserPostPresenter2 presenter;

    FollowConsumer(UserPostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String s) {
        // On success, unlike the list and like paths, loading is left untouched.
        if (presenter.isViewAttached()) {
            presenter.view.onFollowSuccess(s);
        }
    }
}
