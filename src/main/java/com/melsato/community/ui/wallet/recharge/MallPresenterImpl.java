/*
 * Sends the create-order request and reports back to MallView. It shows the loading dialog, sends
 * the body, unwraps the reply with ResponseTransformer.handleResult and applies the presenter's
 * schedulers. On success it passes the reply's url to openPayPage; on error it passes the code and
 * message to showError. Each callback checks isViewAttached first, because the reply can arrive
 * after the view has gone.
 */
package com.melsato.community.ui.wallet.recharge;

import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class MallPresenterImpl extends BasePresenter<MallView> implements MallPresenter {

    @Override
    public void createOrder(String body) {
        checkViewAttached();
        if (isViewAttached()) view.showLoading();

        Disposable mB = UploadManager.getInstance().getService().requestCreateOrder(body)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(res -> {
                    if (isViewAttached()) {
                        // The pay page is opened before the loading dialog is hidden.
                        view.openPayPage(res.getUrl());
                        view.hideLoading();
                    }
                }, throwable -> {
                    // The error is read as an ApiException to get its code and message.
                    ApiException e = (ApiException) throwable;
                    if (isViewAttached()) {
                        view.showError(e.getCode(), e.getErrorMessage());
                        view.hideLoading();
                    }
                });
        // The subscription is added to the presenter's disposables so it is tracked along with the
        // presenter's other requests.
        disposables.add(mB);

    }
}
