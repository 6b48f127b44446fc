/*
 * Routes debounced clicks on the tv_money_draw view to TasKIncomeActivity.onClick. That method
 * applies its own rapid-repeat check before opening the cash screen.
 */
package com.melsato.community.ui.task;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IncomeViewClickListener extends DebouncingOnClickListener {
    IncomeViewClickListener(TasKIncomeActivity_ViewBinding binding, TasKIncomeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    final TasKIncomeActivity_ViewBinding binding;
    final TasKIncomeActivity activity;

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
