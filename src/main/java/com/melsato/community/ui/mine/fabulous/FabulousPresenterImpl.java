package com.melsato.community.ui.mine.fabulous;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.SelPosts;
import com.melsato.community.http.response.ResponseTransformer;

import f.a.b.b_2;

public class FabulousPresenterImpl extends BasePresenter<FabulousView> implements FabulousPresenter {

    @Override
    public void loadLikedPosts(String url) {
        // Runs before the request is built.
        checkViewAttached();

        b_2 disposable = UploadManager.getInstance().getApiService().getLikedPosts(url)
                .a(ResponseTransformer.<SelPosts>handleResult())
                .a(schedulerProvider.applySchedulers())
                .a(new PostsConsumer(this), new ErrorConsumer(this));

        // Tracked with the presenter's other subscriptions.
        disposables.b(disposable);
    }
}
