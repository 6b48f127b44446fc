/*
 * Success handler for the circle-type request in ReleaseNewsPresenterImpl.getType. While the view
 * is attached it shows the list and then hides the loading indicator; otherwise the result is
 * dropped.
 */
package com.melsato.community.ui.release;

import com.melsato.community.entity.CircleType;

import io.reactivex.functions.Consumer;

import java.util.List;

class CircleTypesConsumer implements Consumer<List<CircleType>> {

    final ReleaseNewsPresenterImpl presenter;

    CircleTypesConsumer(ReleaseNewsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<CircleType> items) {
        if (presenter.isViewAttached()) {
            presenter.view.showCircleTypes(items);
            presenter.view.hideLoading();
        }
    }
}
