/*
 * Debouncing listener for the get-code button that passes the clicked view to
 * BankVerificationActivity.onClick, which uses the view id to choose the code request.
 */
package com.melsato.community.ui.wallet.verification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetCodeClickListener extends DebouncingOnClickListener {
    final BankVerificationActivity_ViewBinding binding;
    final BankVerificationActivity activity;

    GetCodeClickListener(BankVerificationActivity_ViewBinding binding,BankVerificationActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick( p0);
    }
}
