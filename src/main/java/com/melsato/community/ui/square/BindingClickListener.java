/*
 * Forwards a click to the fragment's onClick, using ButterKnife's debouncing base class so that
 * rapid repeat clicks are filtered before they reach the fragment.
 */
package com.melsato.community.ui.square;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingClickListener extends DebouncingOnClickListener {
  final SquareFragment_ViewBinding binding;

  final SquareFragment fragment;

  BindingClickListener(SquareFragment_ViewBinding binding, SquareFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The same handler gets every view bound with this listener, so the fragment must branch on
    // the view it receives.
    fragment.onClick(view);
  }
}
