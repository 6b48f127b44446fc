/*
 * Debounced click listener for the month label. It passes the view to BillActivity.onClick, whose
 * switch on the view id opens the month picker.
 */
package com.melsato.community.ui.wallet.bill;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TimeClickListener extends DebouncingOnClickListener {
  final BillActivity_ViewBinding binding;
  final BillActivity activity;

  TimeClickListener(BillActivity_ViewBinding binding, BillActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.onClick(view);
  }

}
