/*
 * Click listener set on btn_account by SettingActivity_ViewBinding; clicks that pass ButterKnife's
 * debouncing go straight to SettingActivity.onClick.
 */
package com.melsato.community.ui.set;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountClickListener extends DebouncingOnClickListener {
  final SettingActivity_ViewBinding binding;
  final SettingActivity activity;
  AccountClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
