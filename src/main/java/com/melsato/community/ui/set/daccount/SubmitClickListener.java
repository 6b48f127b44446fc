/*
 * Sends a click on EndAccountActivity's submit view to that activity's OnClick, after Butter
 * Knife's debouncing; EndAccountActivity_ViewBinding registers it.
 */
package com.melsato.community.ui.set.daccount;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
    final EndAccountActivity_ViewBinding binding;
    final EndAccountActivity activity;

    SubmitClickListener(EndAccountActivity_ViewBinding endAccountActivity_ViewBinding, EndAccountActivity activity) {
        this.binding = endAccountActivity_ViewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // OnClick sees the tv id, checks the code, and submits the cancellation request.
        activity.OnClick(view);
    }
}
