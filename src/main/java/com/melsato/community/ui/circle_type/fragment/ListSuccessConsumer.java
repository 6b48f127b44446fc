/*
 * Success handler for the circle list request. While the view is attached, it hands the list to
 * showCircleTypes, which replaces the adapter data and ends the pull-to-refresh, then hides the
 * loading dialog.
 */
package com.melsato.community.ui.circle_type.fragment;

import com.melsato.community.entity.CircleType;

import java.util.List;

import io.reactivex.functions.Consumer;

class ListSuccessConsumer implements Consumer<List<CircleType>> {
    final TypeChildPresenterImpl presenter;

    ListSuccessConsumer(TypeChildPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<CircleType> postSucceed) throws Exception {
        if (presenter.isViewAttached()) {
            presenter.view.showCircleTypes(postSucceed);
            presenter.view.hideLoading();
        }
    }
}
