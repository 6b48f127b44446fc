package com.melsato.community.ui.mine.card;

import com.melsato.community.entity.Mine;

import io.reactivex.functions.Consumer;

class UserInfoConsumer implements Consumer<Mine> {

    final MyCardPresenterImpl presenter;

    UserInfoConsumer(MyCardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Mine mine) {
        // Results that arrive after the view has detached are dropped. hideLoading follows showing
        // them.
        if (presenter.isViewAttached()) {
            presenter.view.showUserInfo(mine);
            presenter.view.hideLoading();
        }
    }
}
