package com.melsato.community.ui.mine.share;

import com.melsato.community.entity.SharaInfo;

import f.a.d.d_2;

class ShareInfoConsumer implements d_2<SharaInfo> {
    final SharePresenterImpl presenter;

    ShareInfoConsumer(SharePresenterImpl presenter) {
        this.presenter = presenter;


    }

    @Override
    public void accept(SharaInfo info) {
        if (presenter.isViewAttached()) {
            presenter.view.showShareInfo(info);
            presenter.view.hideLoading();
        }
    }
}
