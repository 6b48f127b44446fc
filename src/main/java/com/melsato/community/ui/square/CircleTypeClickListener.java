/*
 * Debounced click listener for the all-circles button that passes the view to
 * SquareFragment.onClick, whose btn_all_circle case starts CircleTypeActivity.
 */
package com.melsato.community.ui.square;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CircleTypeClickListener extends DebouncingOnClickListener {
    final SquareFragment_ViewBinding binding;
    final SquareFragment fragment;

    CircleTypeClickListener(SquareFragment_ViewBinding binding, SquareFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
