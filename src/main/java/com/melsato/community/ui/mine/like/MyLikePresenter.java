/*
 * Runs the four network calls of the liked-posts screen. Each method checks the view, gets the
 * service from the UploadManager singleton, passes the response through
 * ResponseTransformer.handleResult and the scheduler provider, then subscribes a consumer pair
 * from this package and stores the Disposable in the shared disposables collection. Only loadLikes
 * shows the loading dialog before its call; fetchPost and fetchInfo hide it through their
 * consumers, and the submitAction consumers never touch it.
 */
package com.melsato.community.ui.mine.like;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class MyLikePresenter extends BasePresenter<LikeView>
        implements LikePresenter {

    @Override
    public void loadLikes(String sign) {
        checkViewAttached();
        // Loading is shown only if a view is attached; LikeListConsumer or LikeListErrorConsumer
        // closes it again.
        if (isViewAttached()) {
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService()
                .getPostList(sign)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new LikeListConsumer(this),
                        new LikeListErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void fetchPost(String sign) {
        checkViewAttached();
        // fetchPost and fetchInfo both call the service's get endpoint and differ only in which
        // consumers handle the result.
        Disposable disposables = UploadManager.getInstance().getService()
                .get(sign)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new LikePostConsumer(this),
                        new LikePostErrorConsumer(this));
        // The local variable named disposables shadows the field, so this.disposables is needed to
        // reach the shared collection.
        this.disposables.add(disposables);
    }


    @Override
    public void submitAction(String sign) {
        checkViewAttached();
        // Results of submit go to LikeActionConsumer, that is to showSuccess, which the activity
        // leaves empty.
        Disposable disposables = UploadManager.getInstance().getService()
                .submit(sign)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new LikeActionConsumer(this),
                        new LikeActionErrorConsumer(this));
        this.disposables.add(disposables);
    }

    @Override
    public void fetchInfo(String sign) {
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService().get(sign).compose(ResponseTransformer.handleResult()).compose(schedulerProvider.applySchedulers())
                .subscribe(new LikeInfoConsumer(this),
                        new LikeInfoErrorConsumer(this));
        disposables.add(disposable);
    }
}
