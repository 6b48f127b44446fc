/*
 * Click listener set on the ll_pay row by SettingActivity_ViewBinding; clicks that pass
 * ButterKnife's debouncing are forwarded to SettingActivity.onClick.
 */
package com.melsato.community.ui.set;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayClickListener extends DebouncingOnClickListener {
  final SettingActivity_ViewBinding binding;
  final SettingActivity activity;
  PayClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
