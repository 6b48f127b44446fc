/*
 * Debouncing listener for the submit button that passes the clicked view to
 * BankVerificationActivity.onClick, where its id selects the confirm path.
 */
package com.melsato.community.ui.wallet.verification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitCodeClickListener extends DebouncingOnClickListener {
    final BankVerificationActivity_ViewBinding binding;
    final BankVerificationActivity activity;

    SubmitCodeClickListener(BankVerificationActivity_ViewBinding binding,BankVerificationActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick( p0);
    }
}
