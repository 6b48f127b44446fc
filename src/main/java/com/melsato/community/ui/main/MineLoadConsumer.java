package com.melsato.community.ui.main;

import com.melsato.community.entity.Mine;

import io.reactivex.functions.Consumer;

/**
 * Success handler for fetchMineInfo. The result is dropped if the view detached meanwhile.
 */
class MineLoadConsumer implements Consumer<Mine> {

    final MainPresenterImpl presenter;

    MineLoadConsumer(MainPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Mine mine) {
        if (presenter.isViewAttached()) {
            presenter.view.onMineLoaded(mine);
            presenter.view.hideLoading();
        }
    }
}
