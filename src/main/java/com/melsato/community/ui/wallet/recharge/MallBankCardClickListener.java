/*
 * Forwards debounced clicks on the bank-card text view to MallActivity.onClick, whose tv_bank_card
 * branch opens the card popup.
 */
package com.melsato.community.ui.wallet.recharge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MallBankCardClickListener extends DebouncingOnClickListener {
    final MallActivity_ViewBinding binding;
    final MallActivity activity;

    MallBankCardClickListener(MallActivity_ViewBinding binding, MallActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick(p0);
    }
}
