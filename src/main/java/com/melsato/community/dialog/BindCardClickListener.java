/*
 * A debounced click handler for the bind-area confirm button that forwards taps to
 * BindCardDialogFragment.onClick. Taps arriving right after one already handled are dropped by
 * DebouncingOnClickListener.
 */
package com.melsato.community.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindCardClickListener extends DebouncingOnClickListener {
    final BindCardDialogFragment fragment;
    final BindCardDialogFragment_ViewBinding binding;

    BindCardClickListener(BindCardDialogFragment_ViewBinding bindCardDialogFragment_ViewBinding, BindCardDialogFragment bindCardDialogFragment) {
        binding = bindCardDialogFragment_ViewBinding;
        fragment = bindCardDialogFragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClick();
    }
}
