/*
 * Forwards clicks from the view bound in DynamicIncomeActivity_ViewBinding to
 * DynamicIncomeActivity.onClick, with DebouncingOnClickListener dropping rapid repeat clicks.
 */
package com.melsato.community.ui.wallet.dynamic;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DynamicIncomeClickListener extends DebouncingOnClickListener {
    final DynamicIncomeActivity_ViewBinding binding;
    final DynamicIncomeActivity activity;

    DynamicIncomeClickListener(DynamicIncomeActivity_ViewBinding binding, DynamicIncomeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        // Only the activity is called; the binding reference is kept alongside it.
        activity.onClick(p0);
    }
}
