/*
 * Routes clicks on the share entry to MineFragment.onClick. DebouncingOnClickListener drops rapid
 * repeat clicks before doClick runs, and the clicked view is passed on unchanged.
 */
package com.melsato.community.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;
  final MineFragment fragment;

  ShareClickListener(MineFragment_ViewBinding viewBinding, MineFragment target) {
    binding = viewBinding;
    fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
