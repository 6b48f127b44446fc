package com.melsato.community.ui.mine.share;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

public class SharePresenterImpl extends BasePresenter<ShareView> implements SharePresenter {
    @Override
    public void fetchShareInfo(String sign) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        f.a.b.b_2 disposable = UploadManager.getInstance().getService().getShareInfo(sign)
                .a(ResponseTransformer.handleResult())
                .a(b.a())
                .a(new ShareInfoConsumer(this), new ShareErrorConsumer(this));
        disposables.b(disposable);
    }
}
