/*
 * Fetches share info for ShareView. It shows loading, requests the info with the signed string,
 * unwraps the response through ResponseTransformer and delivers results on the main thread.
 * Success goes to ShareInfoConsumer and failure to ShareErrorConsumer, and each hides the loading
 * dialog again.
 */
package com.melsato.community.ui.mine.share;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;


public class SharePresenterImpl extends BasePresenter<ShareView> implements SharePresenter {
    @Override
    public void fetchShareInfo(String sign) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        io.reactivex.disposables.Disposable disposable = UploadManager.getInstance().getService().getShareInfo(sign)
                .compose(ResponseTransformer.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareInfoConsumer(this), new ShareErrorConsumer(this));
        // The subscription is kept in disposables together with the presenter's other
        // subscriptions.
        disposables.add(disposable);
    }
}
