/*
 * Success handler for the user detail request: hands the returned user to the view's showUserInfo
 * and drops the result when no view is attached.
 */
package com.melsato.community.ui.user.information;

import com.melsato.community.entity.User;

class UserInfoSuccessConsumer implements io.reactivex.functions.Consumer<User> {
    final UserInformationPresenterImpl presenter;

    UserInfoSuccessConsumer(UserInformationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(User user) {
        if (this.presenter.isViewAttached()) {
            this.presenter.view.showUserInfo(user);
        }
    }
}
