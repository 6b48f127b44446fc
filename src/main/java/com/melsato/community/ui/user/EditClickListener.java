/*
 * Routes clicks on the edit button to the activity's shared onClick handler; ButterKnife's
 * debouncing base class filters out rapid repeat clicks.
 */
package com.melsato.community.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditClickListener extends DebouncingOnClickListener {
  final UserHomeActivity_ViewBinding binding;

  final UserHomeActivity activity;

  EditClickListener(UserHomeActivity_ViewBinding binding, UserHomeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
