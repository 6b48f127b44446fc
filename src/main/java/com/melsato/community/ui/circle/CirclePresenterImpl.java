/*
 * Runs the circle screen's two network calls with RxJava. Each call checks that the view is
 * attached and sends the signed JSON through the shared service. It then unwraps the reply with
 * ResponseTransformer, applies the scheduler provider's threading and routes success and failure
 * to separate consumer classes. Each subscription is added to the disposables held by the base
 * presenter.
 */
package com.melsato.community.ui.circle;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class CirclePresenterImpl extends BasePresenter<CircleView> implements CirclePresenter {
    @Override
    public void loadCirclePosts(String json) {
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService().getCirclePosts(json)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new CirclePostsConsumer(this),
                        new CircleErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void joinCircle(String json) {
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService().circleJoin(json)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new JoinResultConsumer(this),
                        new JoinErrorConsumer(this));
        disposables.add(disposable);
    }
}
