package com.melsato.community.ui.login;

import com.melsato.community.base.mvp.MvpPresenter;

/**
 * description: 登录Activity Presenter
 */

public interface LoginPresenter2 extends MvpPresenter<LoginView> {

    void spLogin(String params);

    void bindDeviceToken(String token, String deviceToken);

    /**
     * One-click login with the token the phone-number auth returned.
     */
    void loginByToken(String appId, String deviceCode, String token);

    void handleThirdPartyFailure();

    void sendSmsCode(String sign);

    /**
     * Takes the already-signed request string, not the raw third-party fields.
     */
    void loginByThirdParty(String sign);
}
