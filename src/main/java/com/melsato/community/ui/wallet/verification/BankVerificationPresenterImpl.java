/*
 * Sends the two bank binding calls through the shared API service. Each method shows loading, runs
 * the signed request through result unwrapping and the scheduler transformer, and reports back to
 * the attached view. Both subscriptions are added to the inherited disposables collection.
 */
package com.melsato.community.ui.wallet.verification;

import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class BankVerificationPresenterImpl extends BasePresenter<BankVerificationView> implements BankVerificationPresenter {
    @Override
    public void requestCode(String sign) {
        checkViewAttached();

        if (isViewAttached()){
            // showLoading shows the loading dialog before the request starts.
            view.showLoading();
        }
        Disposable t = UploadManager.getInstance().getService().bindBankCard(sign)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(code -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                    // The bind card id from the response goes to onCodeSent, which stores it and
                    // starts the resend countdown.
                    view.onCodeSent(code.getBind_card_id());
                }, throwable -> {
                    // The cast assumes every error reaching this handler is an ApiException; its
                    // code and message go to showError, which the activity shows as a toast.
                    ApiException apiException = (ApiException) throwable;
                    if (isViewAttached()){
                        if (isViewAttached()) {
                            view.hideLoading();
                        }
                        view.showError(apiException.getCode(),apiException.getErrorMessage());
                    }
                });
        disposables.add(t);
    }

    @Override
    public void confirmBind(String sign) {
        checkViewAttached();

        if (isViewAttached()){
            view.showLoading();
        }

        Disposable t = UploadManager.getInstance().getService().bindBankConfirm(sign)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(confirm -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                    // onBindSuccess opens the success screen, which also finishes the verification
                    // and bind card screens.
                    view.onBindSuccess();
                }, throwable -> {
                   ApiException apiException = (ApiException) throwable;
                    if (isViewAttached()){
                        view.hideLoading();
                        view.showError(apiException.getCode(),apiException.getErrorMessage());
                    }
                });

        disposables.add(t);
    }
}
