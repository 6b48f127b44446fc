/*
 * Click listener for the auth button that passes each click surviving ButterKnife's debouncing on
 * to RealPersonActivity.onClick, which applies its own rapid-repeat check as well.
 */
package com.melsato.community.ui.set.real;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RealPersonClickListener extends DebouncingOnClickListener {
    final RealPersonActivity_ViewBinding binding;
    final RealPersonActivity activity;

    RealPersonClickListener(RealPersonActivity_ViewBinding binding, RealPersonActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
