/*
 * Forwards a click on the set-password button to PaySetActivity.onClick through
 * DebouncingOnClickListener's doClick hook.
 */
package com.melsato.community.ui.set.pay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaySetPayClickListener extends DebouncingOnClickListener {
  final PaySetActivity_ViewBinding binding;

  final PaySetActivity activity;

  PaySetPayClickListener(PaySetActivity_ViewBinding binding, PaySetActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
