/*
 * Passes clicks to MineFragment.onClick through ButterKnife's DebouncingOnClickListener, which
 * drops taps that arrive before clicks are re-enabled.
 */
package com.melsato.community.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineFragmentClickListener18 extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineFragmentClickListener18(MineFragment_ViewBinding binding, MineFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks the base class lets through.
    this.fragment.onClick(view);
  }
}
