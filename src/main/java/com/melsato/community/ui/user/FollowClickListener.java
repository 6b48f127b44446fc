/*
 * Routes clicks on the follow button to the same activity onClick as the other header buttons,
 * with ButterKnife debouncing rapid repeat taps.
 */
package com.melsato.community.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FollowClickListener extends DebouncingOnClickListener {
  final UserHomeActivity_ViewBinding binding;

  final UserHomeActivity activity;

  FollowClickListener(UserHomeActivity_ViewBinding binding, UserHomeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
