/*
 * Passes the join or leave reply text to the attached view, which then reloads the header, and
 * dismisses loading.
 */
package com.melsato.community.ui.circle;

import io.reactivex.functions.Consumer;

class JoinResultConsumer implements Consumer<String> {
    final CirclePresenterImpl presenter;

    JoinResultConsumer(CirclePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String resp) {
        if (presenter.isViewAttached()) {
            presenter.view.showJoinResult(resp);
            presenter.view.hideLoading();
        }
    }
}
