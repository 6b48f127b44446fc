/*
 * Debounced click handler the binding attaches to task_income. doClick forwards the view to
 * WalletActivity.onClick, which opens task income once verification passes.
 */
package com.melsato.community.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletClickListener5 extends DebouncingOnClickListener {
  final WalletActivity_ViewBinding binding;

  final WalletActivity activity;

  WalletClickListener5(WalletActivity_ViewBinding binding, WalletActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
