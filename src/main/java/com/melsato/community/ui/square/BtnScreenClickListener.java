/*
 * Debounced click listener for the filter button that hands the clicked view to
 * SquareFragment.onClick, which switches on the view id to open the sheet for the current tab.
 */
package com.melsato.community.ui.square;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BtnScreenClickListener extends DebouncingOnClickListener {
    final SquareFragment_ViewBinding binding;
    final SquareFragment fragment;

    BtnScreenClickListener(SquareFragment_ViewBinding binding, SquareFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
