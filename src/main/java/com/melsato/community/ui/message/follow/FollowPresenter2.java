/*
 * Presenter for follow actions: each method checks the view, builds an Rx chain on the shared
 * upload service, unwraps the response with ResponseTransformer, applies the scheduler provider's
 * threading, and hands success and failure to consumer classes that update the attached view. Each
 * subscription is added to the inherited disposables.
 */
package com.melsato.community.ui.message.follow;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class FollowPresenter2 extends BasePresenter<FollowView> implements FollowPresenter {

    @Override
    public void requestFollowing(String token) {
        checkViewAttached();
        // The service is fetched from the UploadManager singleton on every call; success goes to
        // FollowSuccessConsumer, which shows the returned String.
        Disposable disposable = UploadManager.getInstance().getService().get(token)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new FollowSuccessConsumer(this), new FollowErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void requestFollowList(String token) {
        checkViewAttached();
        // Only requestFollowList calls the view's showLoading before the request; requestFollowing
        // goes straight to the service.
        if (isViewAttached()) {
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService().getFollowList(token)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new FollowListSubscriber(this), new FollowPageErrorConsumer(this));
        disposables.add(disposable);
    }
}
