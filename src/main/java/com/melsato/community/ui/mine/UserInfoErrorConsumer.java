/*
 * Error handler for the user info request. It casts the failure to ApiException and, only while a
 * view is attached, shows that exception's code and message. A detached view is left alone.
 */
package com.melsato.community.ui.mine;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class UserInfoErrorConsumer implements Consumer<Throwable> {

    final MinePresenter presenter;

    UserInfoErrorConsumer(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable e) {
        ApiException exception = (ApiException) e;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
        }
    }
}
