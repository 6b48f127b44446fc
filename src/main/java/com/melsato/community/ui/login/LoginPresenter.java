package com.melsato.community.ui.login;

import android.util.ArrayMap;

import com.melsato.community.api.ApiManager;
import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.http.response.ResponseTransformer2;

import f.a.b.b_2;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> implements LoginPresenter2 {

    @Override
    public void checkPhone(String phone) {

        checkViewAttached();
        if (isViewAttached()) {
            view.detachView();
        }
        b_2 disposable = UploadManager.getInstance().getService()
                .sendSms(phone)
                .a(b.a())
                .a(() -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                }).a(new LoginSuccessConsumer(this), new LoginErrorConsumer2(this));
        disposables.b(disposable);
    }

    @Override
    public void sendVerifyCode(String params) {
        checkViewAttached();
        b_2 disposable = UploadManager.getInstance().getService().login(params)
                .a(ResponseTransformer.handleResult())
                .a(b.a())
                .a(new SpLoginTokenConsumer(this), new SpLoginErrorConsumer(this));
        disposables.b(disposable);
    }

    @Override
    public void loginByAccount(String appId, String deviceCode, String token) {

        checkViewAttached();
        Map<String, String> params = new ArrayMap<>();
        params.put("appId", "");
        params.put("deviceCode", deviceCode + "");
        params.put("token", token + "");

        b_2 disposable = ApiManager.getInstance().getService()
                .loginByToken(params)
                .a(ResponseTransformer2.handleResult())
                .a(b.a())
                .a((token1) -> {
                    view.onLoginSuccess(token1);
                });

        disposables.b(disposable);
    }

    @Override
    public void loginByPhone(String account, String pushToken) {
        checkViewAttached();
        b_2 disposable = ApiManager.getInstance().getService()
                .bindDeviceToken(account, pushToken)
                .a(ResponseTransformer2.handleResult())
                .a(b.a())
                .a(result -> {
                    com.blankj.utilcode.util.j_2.a(result);
                    isViewAttached();
                }, new VerifyErrorConsumer(this));
        disposables.b(disposable);
    }

    @Override
    public void handleThirdPartyFailure() {

    }


    @Override
    public void loginByThirdParty(String request) {
        checkViewAttached();
        if (isViewAttached()) {
            view.detachView();
        }
        b_2 disposable = UploadManager.getInstance().getService().login(request)
                .a(ResponseTransformer.handleResult())
                .a(b.a())
                .a(new TokenSaveConsumer(this), new LoginErrorConsumer(this));
        disposables.b(disposable);
    }


}
