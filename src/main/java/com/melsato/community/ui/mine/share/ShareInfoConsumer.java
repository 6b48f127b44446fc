/*
 * Receives the share info for SharePresenterImpl and, while a view is attached, passes it to
 * showShareInfo and then hides the loading dialog.
 */
package com.melsato.community.ui.mine.share;

import com.melsato.community.entity.SharaInfo;

import io.reactivex.functions.Consumer;

class ShareInfoConsumer implements Consumer<SharaInfo> {
    final SharePresenterImpl presenter;

    ShareInfoConsumer(SharePresenterImpl presenter) {
        this.presenter = presenter;


    }

    @Override
    public void accept(SharaInfo info) {
        // With no attached view, the result is dropped without any call.
        if (presenter.isViewAttached()) {
            presenter.view.showShareInfo(info);
            presenter.view.hideLoading();
        }
    }
}
