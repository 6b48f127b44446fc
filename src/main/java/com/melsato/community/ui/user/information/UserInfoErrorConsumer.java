/*
 * Error handler for the user detail request: casts the error to ApiException and passes its code
 * and message to the view, but only while a view is attached.
 */
package com.melsato.community.ui.user.information;

import com.melsato.community.api.error.ApiException;

class UserInfoErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final UserInformationPresenterImpl presenter;

    UserInfoErrorConsumer(UserInformationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiException e = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(e.getCode(), e.getErrorMessage());
        }
    }
}
