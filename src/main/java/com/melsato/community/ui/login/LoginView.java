/*
 * Screen callbacks beyond MvpView's: onLoginSuccess and onRegisterSuccess receive a Token, and
 * onCodeSent receives a message text.
 */
package com.melsato.community.ui.login;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Token;

/**
 * description: 登录Activity View
 */
public interface LoginView extends MvpView {

    void onLoginSuccess(Token token);

    void onRegisterSuccess(Token token);

    void onCodeSent(String error);
}
