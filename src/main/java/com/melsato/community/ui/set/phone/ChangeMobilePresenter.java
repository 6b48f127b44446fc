package com.melsato.community.ui.set.phone;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import f.a.b.b_2;

public class ChangeMobilePresenter extends BasePresenter<MobileView> implements MobilePresenter {

    /**
     * Each request below shows loading first and touches the view only after isViewAttached, since
     * the response can arrive after the view has gone.
     */
    @Override
    public void requestLoginUserChange(String param) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        b_2 disposable = UploadManager.getInstance()
                .getService()
                .loginUserChange(param)
                .a(ResponseTransformer.handleResult())
                .a(scheduler.applySchedulers())
                .a(() -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                })
                .a(new BindSuccessConsumer(this),
                        new ChangeMobileErrorConsumer(this));
        disposables.b(disposable);
    }

    /**
     * Same flow as requestLoginUserChange; the result is handled by LoginSubscriber.
     */
    @Override
    public void requestCheckSms(String param) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        UploadManager.getInstance().getService().checkSms(param)
                .a(ResponseTransformer.handleResult())
                .a(scheduler.applySchedulers())
                .a(() -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                })
                .a(new LoginSubscriber(this));

    }

    /**
     * Same flow again; the result is handled by SendSmsSubscriber.
     */
    @Override
    public void requestSendSms(String param) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        UploadManager.getInstance().getService().sendSms(param)
                .a(ResponseTransformer.handleResult())
                .a(scheduler.applySchedulers())
                .a(() -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                })
                .a(new SendSmsSubscriber(this));
    }
}
