/*
 * Forwards a debounced click to ScanActivity.onViewClicked and passes the view itself, so one
 * activity method can tell which of several controls was pressed.
 */
package com.melsato.community.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanClickListener extends DebouncingOnClickListener {
  final ScanActivity_ViewBinding binding;
  final ScanActivity activity;

  ScanClickListener(ScanActivity_ViewBinding binding, ScanActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
