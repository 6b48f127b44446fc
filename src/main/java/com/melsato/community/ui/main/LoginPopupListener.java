/*
 * Confirm handler for the login-required popup in OldMainActivity; confirming opens LoginActivity
 * through start2 with the activity's context and the label 登录.
 */
package com.melsato.community.ui.main;

import com.melsato.community.ui.login.LoginActivity;
import com.melsato.community.widget.CustomPopup;

class LoginPopupListener implements CustomPopup.OnConfirmListener {

    final OldMainActivity activity;

    LoginPopupListener(OldMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        LoginActivity.start2(activity.mContext, "登录");
    }

}
