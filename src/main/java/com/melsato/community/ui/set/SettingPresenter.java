/*
 * The contract for the settings screen's presenter: loading settings, logging out, and checking a
 * token against a user id.
 */
package com.melsato.community.ui.set;

import com.melsato.community.base.mvp.MvpPresenter;

public interface SettingPresenter extends MvpPresenter<SettingView>{

    void loadSetting(String token);

    void logout(String token);

    void checkToken(String token,String user_id);
}
