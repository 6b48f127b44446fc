/*
 * Sends a click on DeleteAccountActivity's confirm view to that activity's OnClick, after Butter
 * Knife's debouncing; DeleteAccountActivity_ViewBinding registers it.
 */
package com.melsato.community.ui.set.daccount;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener extends DebouncingOnClickListener {
    final DeleteAccountActivity_ViewBinding binding;
    final DeleteAccountActivity activity;

    ConfirmClickListener(DeleteAccountActivity_ViewBinding deleteAccountActivity_ViewBinding, DeleteAccountActivity activity) {
        this.binding = deleteAccountActivity_ViewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // OnClick tells confirm apart from cancel by the view id.
        activity.OnClick(view);
    }
}
