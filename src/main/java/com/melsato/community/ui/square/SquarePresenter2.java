/*
 * Presenter for the square screen, with two requests that run the same pipeline. Each calls the
 * shared upload service, unwraps the response with ResponseTransformer, applies the presenter's
 * schedulers, and subscribes a success and an error consumer that write back to the view.
 */
package com.melsato.community.ui.square;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class SquarePresenter2 extends BasePresenter<SquareView> implements SquarePresenter {
    @Override
    public void loadBanners(String circletypeid) {
        // Runs the base class's attached-view check before any request starts.
        checkViewAttached();
        Disposable d = UploadManager.getInstance()
                .getService()
                .getBanner(circletypeid)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new BannerConsumer(this), new BannerErrorConsumer(this));
        // The subscription is kept in the presenter's disposables collection so that it can be
        // disposed along with the others.
        disposables.add(d);
    }

    @Override
    public void getType(String classifyid) {
        checkViewAttached();
        Disposable d = UploadManager.getInstance()
                .getService()
                .getCircleTypes(classifyid)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new CircleTypeConsumer(this), new CircleTypeErrorConsumer(this));
        // Kept with the other subscriptions, just as in loadBanners.
        disposables.add(d);
    }
}
