/*
 * Presenter contract for the main screen: loading user info, checking a login token and binding an
 * account.
 */
package com.melsato.community.ui.main;

import com.melsato.community.base.mvp.MvpPresenter;

public interface MainPresenter extends MvpPresenter<MainView> {
    void fetchMineInfo(String userId);

    void checkLogin(String token, String userId);

    void bindAccount(String userId, String code);
}
