/*
 * Sends the signed bill request through the shared service and unwraps the response with
 * ResponseTransformer. On the main thread it passes either the bills or the ApiException's code
 * and message to the attached BillView. Each subscription is added to the base presenter's
 * disposables.
 */
package com.melsato.community.ui.wallet.bill;

import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class BillPresenterImpl extends BasePresenter<BillView> implements BillPresenter {


    @Override
    public void requestBills(String sign) {
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService().getBills(sign)
                .compose(ResponseTransformer.handleResult())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bills -> {
                    // The view is checked again at delivery time, because it may have detached
                    // while the request was running.
                    if (isViewAttached()) {
                        view.showBills(bills);
                    }
                }, throwable -> {
                    // This cast relies on failures reaching this point as ApiException.
                    final ApiException exception = (ApiException) throwable;
                    if (isViewAttached()) {
                        view.showError(exception.getCode(), exception.getErrorMessage());
                    }
                });
        disposables.add(disposable);
    }
}
