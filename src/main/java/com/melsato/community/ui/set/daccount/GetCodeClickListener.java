/*
 * Sends a click on EndAccountActivity's get-code button to that activity's OnClick, after Butter
 * Knife's debouncing; EndAccountActivity_ViewBinding registers it.
 */
package com.melsato.community.ui.set.daccount;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetCodeClickListener extends DebouncingOnClickListener {
    final EndAccountActivity_ViewBinding binding;
    final EndAccountActivity activity;

    GetCodeClickListener(EndAccountActivity_ViewBinding endAccountActivity_ViewBinding, EndAccountActivity activity) {
        this.binding = endAccountActivity_ViewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // OnClick sees the btn_get_code id and starts the countdown and the SMS request.
        activity.OnClick(view);
    }
}
