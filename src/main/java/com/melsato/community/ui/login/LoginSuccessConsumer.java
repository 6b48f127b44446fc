/*
 * Handles success for the send-code request: only a response code of 1 reaches the view, whose
 * onCodeSent gets the response message, and other codes are ignored.
 */
package com.melsato.community.ui.login;

import com.melsato.community.http.response.mResponse;

import io.reactivex.functions.Consumer;

class LoginSuccessConsumer implements Consumer<mResponse<String>> {
    final LoginPresenter presenter;

    LoginSuccessConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(mResponse<String> data) {
        int result = data.getCode();
        if (result == 1) {
            presenter.view.onCodeSent(data.getMsg());
        }
    }
}
