/*
 * Debouncing listener for the recharge submit button; it ignores the clicked view and calls
 * RechargeVerificationActivity.onClick, which shows a submitted toast.
 */
package com.melsato.community.ui.wallet.verification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeVerificationClickListener extends DebouncingOnClickListener {
    final RechargeVerificationActivity_ViewBinding binding;
    final RechargeVerificationActivity activity;

    RechargeVerificationClickListener(RechargeVerificationActivity_ViewBinding binding, RechargeVerificationActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick();
    }
}
