/*
 * Forwards debounced clicks on the next button to MallActivity.onClick, whose btn_next branch
 * validates the amount and card, then submits the order.
 */
package com.melsato.community.ui.wallet.recharge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MallSubmitClickListener extends DebouncingOnClickListener {
    final MallActivity_ViewBinding binding;
    final MallActivity activity;

    MallSubmitClickListener(MallActivity_ViewBinding binding, MallActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick(p0);
    }
}
