/*
 * Debounced listener that GiftActivity_ViewBinding attaches to tv_time. doClick calls
 * GiftActivity.onClick(), which shows the month picker.
 */
package com.melsato.community.ui.mine.gift;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GiftTimeClickListener extends DebouncingOnClickListener {
  final GiftActivity_ViewBinding binding;

  final GiftActivity activity;

  GiftTimeClickListener(GiftActivity_ViewBinding binding, GiftActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick();
  }
}
