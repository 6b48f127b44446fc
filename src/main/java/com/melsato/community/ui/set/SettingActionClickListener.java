/*
 * A click listener whose doClick passes the clicked view to SettingActivity.onClick. The
 * ButterKnife debouncing base class drops clicks that come too soon after the previous one.
 */
package com.melsato.community.ui.set;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingActionClickListener extends DebouncingOnClickListener {
  final SettingActivity_ViewBinding binding;
  final SettingActivity activity;

  SettingActionClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
