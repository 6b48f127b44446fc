/*
 * Click listener set on the ll_security row by SettingActivity_ViewBinding; debounced clicks are
 * forwarded to SettingActivity.onClick, which switches on the view id.
 */
package com.melsato.community.ui.set;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SecurityClickListener extends DebouncingOnClickListener {
  final SettingActivity_ViewBinding binding;
  final SettingActivity activity;
  SecurityClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
