/*
 * Sends each click that passes the debounce, together with its view, to
 * LoginActivity.onClick(View); the activity and its view binding are held as fields.
 */
package com.melsato.community.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginViewClickG extends DebouncingOnClickListener {

    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginViewClickG(LoginActivity_ViewBinding loginActivity_viewBinding, LoginActivity loginActivity) {
        this.binding = loginActivity_viewBinding;
        this.activity = loginActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
