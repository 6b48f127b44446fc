/*
 * View contract for the user information screen; the fetched user arrives through showUserInfo.
 */
package com.melsato.community.ui.user.information;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.User;

public interface UserInformationView extends MvpView {
    void showUserInfo(User user);
}
