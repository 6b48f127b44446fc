package com.melsato.community.ui.login;

import com.melsato.community.base.mvp.MvpPresenter;

/**
 * description: 登录Activity Presenter
 */

public interface LoginPresenter2 extends MvpPresenter<LoginView> {

    void sendVerifyCode(String phone);

    void loginByPhone(String phone, String code);

    /**
     * Account login sends a code as well as the password.
     */
    void loginByAccount(String account, String password, String code);

    void handleThirdPartyFailure();

    void checkPhone(String phone);

    /**
     * Takes the already-signed request string, not the raw third-party fields.
     */
    void loginByThirdParty(String sign);
}
