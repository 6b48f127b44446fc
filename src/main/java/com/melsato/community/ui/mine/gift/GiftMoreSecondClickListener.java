/*
 * Debounced listener attached to tv_receive. doClick passes the clicked view to the fragment's
 * onClick, and GiftActivity's menu callback turns that id into type 0.
 */
package com.melsato.community.ui.mine.gift;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GiftMoreSecondClickListener extends DebouncingOnClickListener {
  final GiftMoreDialogFragment_ViewBinding binding;

  final GiftMoreDialogFragment fragment;

  GiftMoreSecondClickListener(GiftMoreDialogFragment_ViewBinding binding,
      GiftMoreDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onClick(p0);
  }
}
