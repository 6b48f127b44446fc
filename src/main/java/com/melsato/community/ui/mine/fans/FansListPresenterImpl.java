/*
 * Sends the two fans-screen requests through the shared UploadManager service. Each method checks
 * that the view is attached, applies ResponseTransformer.handleResult and the scheduler provider,
 * and subscribes the matching success and error consumers.
 */
package com.melsato.community.ui.mine.fans;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class FansListPresenterImpl extends BasePresenter<FansListView> implements FansListPresenter {

    @Override
    public void loadFans(String param) {
        checkViewAttached();
        Disposable subscribe = UploadManager.getInstance().getService().getFansList(param)
                            .compose(ResponseTransformer.handleResult())
                            .compose(schedulerProvider.applySchedulers())
                            .subscribe( new FansListSuccessConsumer(this),new FansListErrorConsumer(this));
        // Kept in the disposables collection inherited from BasePresenter.
        disposables.add(subscribe);
    }

    @Override
    public void followUser(String param) {
        checkViewAttached();
        // Following goes through the generic get endpoint. Its String result reaches
        // FansFollowSuccessConsumer.
        Disposable subscribe = UploadManager.getInstance().getService().get(param)
                            .compose(ResponseTransformer.handleResult())
                            .compose(schedulerProvider.applySchedulers())
                            .subscribe( new FansFollowSuccessConsumer(this),new FansFollowErrorConsumer(this));
        disposables.add(subscribe);
    }
}
