/*
 * Debouncing click listener that forwards success-button clicks to BindSuccessActivity.onClick,
 * which takes no view and finishes the activity.
 */
package com.melsato.community.ui.wallet.verification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindSuccessClickListener extends DebouncingOnClickListener {
    final BindSuccessActivity_ViewBinding binding;
    final BindSuccessActivity activity;

    BindSuccessClickListener(BindSuccessActivity_ViewBinding binding,BindSuccessActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick();
    }
}
