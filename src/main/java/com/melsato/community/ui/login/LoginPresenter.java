/*
 * Presenter behind the login screen. Each method builds an RxJava request from UploadManager or
 * ApiManager, observes it on the Android main thread and adds the Disposable to the inherited
 * disposables. Results reach the LoginView only if isViewAttached is true when they arrive. The
 * consumer pair chosen decides the view callback: spLogin leads to onRegisterSuccess, and
 * loginByToken calls onLoginSuccess directly.
 */
package com.melsato.community.ui.login;

import android.util.ArrayMap;

import com.melsato.community.api.ApiManager;
import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.http.response.ResponseTransformer2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> implements LoginPresenter2 {

    /**
     * Shows loading before the request and hides it in doFinally, which runs after success, error
     * or disposal, so the dialog closes on every outcome.
     */
    @Override
    public void sendSmsCode(String sign) {

        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService()
                .sendSms(sign)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                }).subscribe(new LoginSuccessConsumer(this), new LoginErrorConsumer2(this));
        disposables.add(disposable);
    }

    /**
     * Opens no loading dialog. Errors only show a message, through SpLoginErrorConsumer.
     */
    @Override
    public void spLogin(String params) {
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService().login(params)
                .compose(ResponseTransformer.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SpLoginTokenConsumer(this), new SpLoginErrorConsumer(this));
        disposables.add(disposable);
    }

    /**
     * Builds the parameter map for the phone-token exchange. The + "" concatenation turns a null
     * deviceCode or token into the text "null" rather than a null value.
     */
    @Override
    public void loginByToken(String appId, String deviceCode, String token) {

        checkViewAttached();
        Map<String, String> params = new ArrayMap<>();
        params.put("appId", "");
        params.put("deviceCode", deviceCode + "");
        params.put("token", token + "");

        Disposable disposable = ApiManager.getInstance().getService()
                .loginByToken(params)
                .compose(ResponseTransformer2.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((token1) -> {
                    if (isViewAttached()) {
                        view.onLoginSuccess(token1);
                    }
                }, new VerifyErrorConsumer(this));

        disposables.add(disposable);
    }

    /**
     * Called after each login success. The server's result text is shown as a short toast, and
     * failures are shown through VerifyErrorConsumer.
     */
    @Override
    public void bindDeviceToken(String token, String deviceToken) {
        checkViewAttached();
        Disposable disposable = ApiManager.getInstance().getService()
                .bindDeviceToken(token, deviceToken)
                .compose(ResponseTransformer2.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    com.blankj.utilcode.util.ToastUtils.showShort(result);
                    isViewAttached();
                }, new VerifyErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void handleThirdPartyFailure() {

    }


    /**
     * Used by both SMS-code and password submits. Loading opens here, and LoginErrorConsumer
     * closes it on failure.
     */
    @Override
    public void loginByThirdParty(String request) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService().login(request)
                .compose(ResponseTransformer.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TokenSaveConsumer(this), new LoginErrorConsumer(this));
        disposables.add(disposable);
    }


}
