/*
 * Handles success of the fans list request. While the view is attached, it hands the parsed list
 * to showFans, which replaces or appends depending on the activity's current page.
 */
package com.melsato.community.ui.mine.fans;

import com.melsato.community.entity.Fans;

import java.util.List;

import io.reactivex.functions.Consumer;

class FansListSuccessConsumer implements Consumer<List<Fans>> {
    final FansListPresenterImpl presenter;

    FansListSuccessConsumer(FansListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<Fans> entityTest) {
        if( presenter.isViewAttached() ){
            presenter.view.showFans(entityTest);
        }
    }
}
