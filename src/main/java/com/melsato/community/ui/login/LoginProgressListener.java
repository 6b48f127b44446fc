/*
 * Shows a progress dialog that cannot be cancelled while the one-click login SDK handles a tap,
 * and removes it when the SDK reports completion. The dialog is kept in activity.progressDialog,
 * which the start callback, the key listener and the completion callback all share.
 */
package com.melsato.community.ui.login;

import android.content.Context;
import android.view.KeyEvent;

import com.melsato.community.dialog.MessageDialog2;
import com.cmic.sso.sdk.auth.LoginClickListener;

import org.json.JSONObject;

/**
 * 一键登陆监听
 */
class LoginProgressListener implements LoginClickListener {

    final LoginActivity activity;

    LoginProgressListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginClickStart(Context context, JSONObject jsonObject) {
        activity.progressDialog = new MessageDialog2(context, "加载中");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        // Any key release, not only Back, closes the dialog and clears the field; returning true
        // consumes the Back key, and other keys fall through.
        activity.progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            int action = event.getAction();
            if (action == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                activity.progressDialog = null;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        activity.progressDialog.show();

    }

    @Override
    public void onLoginClickComplete(Context context, JSONObject jsonObject) {
        // The null check matters because a key release may already have dismissed and cleared the
        // dialog.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }

    }
}
