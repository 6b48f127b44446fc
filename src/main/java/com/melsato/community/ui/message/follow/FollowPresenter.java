/*
 * Two signed requests: toggle following a user, and load one page of follows.
 */
package com.melsato.community.ui.message.follow;

import com.melsato.community.base.mvp.MvpPresenter;

public interface FollowPresenter extends MvpPresenter<FollowView> {
    void requestFollowing(String sign);

    void requestFollowList(String sign);
}
