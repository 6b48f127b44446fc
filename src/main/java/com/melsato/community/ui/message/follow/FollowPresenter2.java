package com.melsato.community.ui.message.follow;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import f.a.b.b_2;

/**
 * Follow requests. Their results go to the follow consumers, which touch the view only while it is
 * attached.
 */
public class FollowPresenter2 extends BasePresenter<FollowView> implements FollowPresenter {

    @Override
    public void requestFollowing(String token) {
        checkViewAttached();
        b_2 disposable = UploadManager.getInstance().getService().get(token)
                .a(ResponseTransformer.handleResult())
                .a(schedulerProvider.applySchedulers())
                .a(new FollowSuccessConsumer(this), new FollowErrorConsumer(this));
        disposables.b(disposable);
    }

    @Override
    public void requestFollowList(String token) {
        checkViewAttached();
        // Only requestFollowList calls the view's detachView before the request; requestFollowing
        // goes straight to the service.
        if (isViewAttached()) {
            view.detachView();
        }
        b_2 disposable = UploadManager.getInstance().getService().getFollowList(token)
                .a(ResponseTransformer.handleResult())
                .a(schedulerProvider.applySchedulers())
                .a(new FollowListSubscriber(this), new FollowPageErrorConsumer(this));
        disposables.b(disposable);
    }
}
