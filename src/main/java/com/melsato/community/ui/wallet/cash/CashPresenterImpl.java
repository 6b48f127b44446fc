/*
 * Sends a withdrawal request and reports the outcome to CashView, showing loading while the call
 * runs.
 */
package com.melsato.community.ui.wallet.cash;

import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class CashPresenterImpl extends BasePresenter<CashView> implements CashPresenter {
    @Override
    public void withdraw(String Tip) {
        checkViewAttached();
        if(isViewAttached()){
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService().withdraw(Tip)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe( res -> {
                    if(isViewAttached()){
                        // showSuccess runs before hideLoading; in CashActivity it starts the
                        // success screen and finishes, and the dialog is dismissed afterward.
                        view.showSuccess();
                        view.hideLoading();
                    }
                }, (e) -> {
                    // The error is cast to ApiException for its code and message, and nothing
                    // reaches the view once it is detached.
                    ApiException apiException= (ApiException) e;
                    if(isViewAttached()){
                        view.showError(apiException.getCode(),apiException.getErrorMessage());
                        view.hideLoading();
                    }
                });
        disposables.add(disposable);
    }
}
