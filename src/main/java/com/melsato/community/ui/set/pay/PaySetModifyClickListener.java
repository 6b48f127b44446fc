/*
 * Forwards a click on the modify button to PaySetActivity.onClick; DebouncingOnClickListener calls
 * doClick only for the clicks it lets through.
 */
package com.melsato.community.ui.set.pay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaySetModifyClickListener extends DebouncingOnClickListener {
  final PaySetActivity_ViewBinding binding;

  final PaySetActivity activity;

  PaySetModifyClickListener(PaySetActivity_ViewBinding binding, PaySetActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
