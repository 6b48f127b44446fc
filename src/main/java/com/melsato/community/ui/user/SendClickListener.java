/*
 * Routes clicks on the send button to the activity's shared onClick handler, with ButterKnife's
 * debouncing base class filtering out rapid repeat clicks.
 */
package com.melsato.community.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendClickListener extends DebouncingOnClickListener {
  final UserHomeActivity_ViewBinding binding;

  final UserHomeActivity activity;

  SendClickListener(UserHomeActivity_ViewBinding binding, UserHomeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
