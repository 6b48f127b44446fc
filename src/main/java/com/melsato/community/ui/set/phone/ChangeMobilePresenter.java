/*
 * Sends the three requests behind changing the login mobile: change the bound number, check an SMS
 * code and send an SMS code. Each call needs an attached view and shows loading first. It then
 * passes the signed parameter string through ResponseTransformer.handleResult and the scheduler
 * provider, and hides loading again in doFinally. Results go to BindSuccessConsumer,
 * LoginSubscriber or SendSmsSubscriber. Only the change request stores its Disposable in the
 * presenter's disposables.
 */
package com.melsato.community.ui.set.phone;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class ChangeMobilePresenter extends BasePresenter<MobileView> implements MobilePresenter {

    @Override
    public void requestLoginUserChange(String param) {
        // checkViewAttached runs first, but the isViewAttached guards are still needed because the
        // callbacks below fire later, when the view may have detached.
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance()
                .getService()
                .loginUserChange(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .doFinally(() -> {
                    // Runs from doFinally after success, error or disposal, so the loading shown
                    // above is taken down in each case.
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                })
                .subscribe(new BindSuccessConsumer(this),
                        new ChangeMobileErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void requestCheckSms(String param) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        UploadManager.getInstance().getService().checkSms(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .doFinally(() -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                })
                .subscribe(new LoginSubscriber(this));

    }

    @Override
    public void requestSendSms(String param) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        UploadManager.getInstance().getService().sendSms(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .doFinally(() -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                })
                .subscribe(new SendSmsSubscriber(this));
    }
}
