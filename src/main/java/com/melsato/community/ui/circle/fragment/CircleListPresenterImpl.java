/*
 * Sends the circle list's four network calls and routes each outcome to its own success and error
 * consumer. Every method first checks that the view is attached and builds the request from a JSON
 * string. It then unwraps the response with ResponseTransformer.handleResult, applies the
 * scheduler provider's threading and stores the subscription in disposables. likePost, followUser
 * and reportPost all call the same get endpoint and differ only in which consumers receive the
 * result; loadPosts calls getCirclePosts and yields a CirclePosts.
 */
package com.melsato.community.ui.circle.fragment;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class CircleListPresenterImpl extends BasePresenter<CircleListView> implements CircleListPresenter {
    @Override
    public void likePost(String json) {
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService().get(json)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new CircleListConsumer(this),new CircleCallErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void followUser(String json) {
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService().get(json)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new CircleMoreConsumer(this),new CircleFailErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void reportPost(String json) {
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService().get(json)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new CircleRefreshConsumer(this),new CircleLoadMoreErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void loadPosts(String json) {
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService().getCirclePosts(json)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new CirclePostsConsumer(this),new CircleRefreshErrorConsumer(this));
        disposables.add(disposable);
    }
}
