/*
 * Success handler for the user info request. It passes the Mine result to showUserInfo only while
 * a view is attached; otherwise the result is dropped.
 */
package com.melsato.community.ui.mine;

import com.melsato.community.entity.Mine;

import io.reactivex.functions.Consumer;

class UserInfoSuccessConsumer implements Consumer<Mine> {

    final MinePresenter presenter;

    UserInfoSuccessConsumer(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Mine mine) {
        if (presenter.isViewAttached()) {
            presenter.view.showUserInfo(mine);
        }
    }
}
