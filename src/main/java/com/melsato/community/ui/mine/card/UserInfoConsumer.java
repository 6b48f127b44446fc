package com.melsato.community.ui.mine.card;

import com.melsato.community.entity.Mine;

import f.a.d.d_2;

class UserInfoConsumer implements d_2<Mine> {

    final MyCardPresenterImpl presenter;

    UserInfoConsumer(MyCardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Mine mine) {
        // Results that arrive after the view has detached are dropped. detachView is still called
        // after showing them.
        if (presenter.isViewAttached()) {
            presenter.view.showUserInfo(mine);
            presenter.view.detachView();
        }
    }
}
