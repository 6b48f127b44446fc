/*
 * Sends debounced clicks to the fragment's shared onClick handler with the clicked view. Because
 * that handler is shared, it tells sources apart by the view, not by this listener.
 */
package com.melsato.community.ui.square.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SquareClickListenerTwo extends DebouncingOnClickListener {
    SquareClickListenerTwo(BasesSquareListFragment_ViewBinding binding, BasesSquareListFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    final BasesSquareListFragment_ViewBinding binding;
    final BasesSquareListFragment fragment;
    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
