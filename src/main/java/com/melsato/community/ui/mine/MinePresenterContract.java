/*
 * Presenter calls made by the profile screen: loading user info and checking real-name
 * eligibility.
 */
package com.melsato.community.ui.mine;

import com.melsato.community.base.mvp.MvpPresenter;

public interface MinePresenterContract extends MvpPresenter<MineViewContract> {
    void loadUserInfo(String sign);
    void checkAuth(String usertoken, String user_id);
}
