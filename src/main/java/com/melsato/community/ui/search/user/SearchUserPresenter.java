/*
 * Presenter contract for user search; both methods take an already signed request string.
 */
package com.melsato.community.ui.search.user;

import com.melsato.community.base.mvp.MvpPresenter;

public interface SearchUserPresenter extends MvpPresenter<SearchUserView> {

    void showFollowSuccess(String sign);

    void searchUsers(String sign);
}
