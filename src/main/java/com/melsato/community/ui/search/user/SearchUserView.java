/*
 * View callbacks for user search: showUsers receives a page of results, showFollowSuccess a follow
 * response string.
 */
package com.melsato.community.ui.search.user;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.User;

import java.util.List;

public interface SearchUserView extends MvpView {

    void showFollowSuccess(String msg);
    void showUsers(List<User> user);
}
