package com.melsato.community.ui.mine;

import com.melsato.community.entity.Mine;

import f.a.d.d_2;

class UserInfoSuccessConsumer implements d_2<Mine> {

    final MinePresenter presenter;

    UserInfoSuccessConsumer(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Mine mine) {
        // The result may arrive after the view has detached, so the view is updated only while it
        // is still attached.
        if (presenter.isViewAttached()) {
            presenter.view.showUserInfo(mine);
        }
    }
}
