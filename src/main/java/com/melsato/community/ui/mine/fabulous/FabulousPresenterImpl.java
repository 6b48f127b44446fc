/*
 * Fetches one page of liked posts through the shared service and unwraps and schedules it. Success
 * goes to PostsConsumer and failure to ErrorConsumer, and the subscription joins the inherited
 * disposables.
 */
package com.melsato.community.ui.mine.fabulous;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.SelPosts;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class FabulousPresenterImpl extends BasePresenter<FabulousView> implements FabulousPresenter {

    @Override
    public void loadLikedPosts(String url) {
        // Called before the request is built, as in the card presenter's loadUserInfo.
        checkViewAttached();

        Disposable disposable = UploadManager.getInstance().getService().getLikedPosts(url)
                .compose(ResponseTransformer.<SelPosts>handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new PostsConsumer(this), new ErrorConsumer(this));

        disposables.add(disposable);
    }
}
