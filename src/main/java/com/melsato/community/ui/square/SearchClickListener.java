/*
 * Debounced click listener for the search button that passes the view to SquareFragment.onClick,
 * whose btn_search case starts SearchActivity.
 */
package com.melsato.community.ui.square;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
    final SquareFragment_ViewBinding binding;
    final SquareFragment fragment;

    SearchClickListener(SquareFragment_ViewBinding binding, SquareFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
