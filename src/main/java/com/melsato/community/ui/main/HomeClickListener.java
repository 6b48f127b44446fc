/*
 * Debounced click listener that OldMainActivity_ViewBinding attaches to the home radio button;
 * each accepted click is forwarded to OldMainActivity.onClick.
 */
package com.melsato.community.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeClickListener extends DebouncingOnClickListener {
  final OldMainActivity_ViewBinding binding;

  final OldMainActivity activity;

  HomeClickListener(OldMainActivity_ViewBinding binding, OldMainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
