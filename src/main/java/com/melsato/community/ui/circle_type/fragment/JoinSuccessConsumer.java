/*
 * Success handler for the join request: it passes the returned message to the view's
 * onJoinCircleSuccess, and skips this when the view is no longer attached.
 */
package com.melsato.community.ui.circle_type.fragment;

import io.reactivex.functions.Consumer;

class JoinSuccessConsumer implements Consumer<String> {
    final TypeChildPresenterImpl presenter;

    JoinSuccessConsumer(TypeChildPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String msg) throws Exception {
        if (presenter.isViewAttached()) {
            presenter.view.onJoinCircleSuccess(msg);

        }
    }
}
