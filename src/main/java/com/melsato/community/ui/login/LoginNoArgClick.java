/*
 * A debounced click listener holding LoginActivity and its view binding; each click that passes
 * the debounce calls the activity's no-argument onClick and ignores the clicked view.
 */
package com.melsato.community.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginNoArgClick extends DebouncingOnClickListener {

    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginNoArgClick(LoginActivity_ViewBinding loginActivity_viewBinding, LoginActivity loginActivity) {
        this.binding = loginActivity_viewBinding;
        this.activity = loginActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
