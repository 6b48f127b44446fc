package com.melsato.community.ui.square;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class SquarePresenter2 extends BasePresenter<SquareView> implements SquarePresenter {
    @Override
    public void loadBanners(String circletypeid) {
        checkViewAttached();
        Disposable d = UploadManager.getInstance()
                .getService()
                .getBanner(circletypeid)
                .a(ResponseTransformer.handleResult())
                .a(schedulerProvider.applySchedulers())
                .a(new BannerConsumer(this), new BannerErrorConsumer(this));
        disposables.b(d);
    }

    @Override
    public void getType(String classifyid) {
        checkViewAttached();
        Disposable d = UploadManager.getInstance()
                .getService()
                .getCircleTypes(classifyid)
                .a(ResponseTransformer.handleResult())
                .a(schedulerProvider.applySchedulers())
                .a(new CircleTypeConsumer(this), new CircleTypeErrorConsumer(this));
        disposables.b(d);
    }
}
