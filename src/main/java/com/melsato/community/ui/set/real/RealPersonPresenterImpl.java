/*
 * Confirms a finished face verification with the server. confirmAuth builds a signed checkConfirm
 * request and shows loading. On success it tells the view the authentication passed; on failure it
 * shows the error code and message. The subscription is kept in the presenter's disposables.
 */
package com.melsato.community.ui.set.real;

import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class RealPersonPresenterImpl extends BasePresenter<RealPersonView> implements RealPersonPresenter {
    @Override
    public void confirmAuth(String channel) {
        checkViewAttached();
        RequestBuilder request = new RequestBuilder();
        request.setFunc("checkConfirm");
        // The argument passed in is sent under the key token, whatever the parameter is called.
        request.put("token", channel);
        String param = request.sign();
        if (isViewAttached()){
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService()
                .checkConfirm(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(bean -> {
                    // Every view callback is guarded, since the response may arrive after the view
                    // has detached.
                    if (isViewAttached()) {
                        view.onAuthSuccess();
                        view.hideLoading();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                        ApiException ex = (ApiException) throwable;
                        view.showError(ex.getCode(), ex.getErrorMessage());
                    }
                });
        disposables.add(disposable);
    }

}
