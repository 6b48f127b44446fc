/*
 * Runs the bank card screen's two network calls through the shared UploadManager service. Each
 * call shows loading, unwraps the response with ResponseTransformer and applies the scheduler
 * provider's threading. On success it hides loading and hands the data to the view, and on failure
 * it reports the ApiException's code and message. Each subscription is added to the inherited
 * disposables collection.
 */
package com.melsato.community.ui.wallet.bank;

import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class BankCardPresenterImpl extends BasePresenter<BankCardView> implements BankCardPresenter {

    @Override
    public void getBankList(String field) {
        // The base-class check runs before any request is made, and the loading indicator is shown
        // only while a view is attached.
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Disposable subscribe = UploadManager.getInstance().getService()
                .getBankList(field)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                    // Only the bank_list part of the response reaches the view.
                    view.showBankList(data.getBank_list());
                }, throwable -> {
                    // The error is read as an ApiException, whose code and error message go to
                    // showError.
                    ApiException exception = (ApiException) throwable;
                    if (isViewAttached()) {
                        if (isViewAttached()) {
                            view.hideLoading();
                        }
                        view.showError(exception.getCode(), exception.getErrorMessage());
                    }
                });
        disposables.add(subscribe);
    }

    @Override
    public void unbindBank(String field) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Disposable subscribe = UploadManager.getInstance().getService()
                .unbindBank(field)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                    // The whole unbind response is passed on, and the view reloads the list when
                    // it arrives.
                    view.showUnbindResult(data);
                }, throwable -> {
                    ApiException exception = (ApiException) throwable;
                    if (isViewAttached()) {
                        if (isViewAttached()) {
                            view.hideLoading();
                        }
                        view.showError(exception.getCode(), exception.getErrorMessage());
                    }
                });
        disposables.add(subscribe);
    }
}
