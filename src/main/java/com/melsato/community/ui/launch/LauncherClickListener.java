/*
 * Routes a click on the launcher picture to LaunchActivity.onClick, with ButterKnife's debouncing
 * dropping repeat clicks that come too close together.
 */
package com.melsato.community.ui.launch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LauncherClickListener extends DebouncingOnClickListener {
  final LaunchActivity_ViewBinding binding;
  final LaunchActivity activity;
  LauncherClickListener(LaunchActivity_ViewBinding binding, LaunchActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
