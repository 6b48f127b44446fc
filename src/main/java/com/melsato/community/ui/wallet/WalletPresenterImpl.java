/*
 * Runs the wallet screen's three network calls through the shared service. Each is piped through
 * ResponseTransformer.handleResult and the scheduler provider, then delivered to the view. Every
 * subscription is added to disposables, and each call starts with checkViewAttached. The user
 * record goes through MineConsumer and ErrorConsumer. The bank list and auth check also wrap their
 * calls in the loading dialog. Errors are cast to ApiException for their code and message.
 */
package com.melsato.community.ui.wallet;

import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class WalletPresenterImpl extends BasePresenter<WalletView> implements WalletPresenter {
    @Override
    public void loadUserInfo(String params) {
        checkViewAttached();
        // No loading dialog is shown here, so a slow user record only delays the verification gate
        // on the buttons.
        Disposable disposable = UploadManager.getInstance().getService()
                .getUserInfo(params).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new MineConsumer(this), new ErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void loadBankList(String params) {
        checkViewAttached();
        if (isViewAttached()) {
            // Loading is shown before subscribing so it covers the whole request; both callbacks
            // hide it again.
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService()
                .getBankList(params)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                    view.showBankCard(data);
                }, throwable -> {
                    ApiException e = (ApiException) throwable;
                    if (isViewAttached()) {
                        if (isViewAttached()) {
                            view.hideLoading();
                        }
                        view.showError(e.getCode(), e.getErrorMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void checkAuth(String token, String user_id) {
        checkViewAttached();
        // Unlike the other two calls, this one builds and signs its own checking request from the
        // token and user id.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("checking");
        builder.put("token", token);
        builder.put("user_id", user_id);
        if (isViewAttached()) {
            view.showLoading();
        }
        disposables.add(UploadManager.getInstance().getService()
                .checking(builder.sign())
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(check -> {
                    if (isViewAttached()) {
                        // On success the real-person screen opens with the returned bean, then the
                        // dialog is dismissed.
                        view.openRealPerson(check);
                        view.hideLoading();
                    }
                }, throwable -> {
                    ApiException e = (ApiException) throwable;
                    if (isViewAttached()) {
                        view.showError(e.getCode(), e.getErrorMessage());
                        view.hideLoading();
                    }
                }));

    }
}
