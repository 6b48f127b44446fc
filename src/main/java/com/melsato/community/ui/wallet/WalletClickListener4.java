/*
 * Debounced click handler the binding attaches to btn_bank_card. doClick forwards the view to
 * WalletActivity.onClick, which opens bank cards once verification passes.
 */
package com.melsato.community.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletClickListener4 extends DebouncingOnClickListener {
  final WalletActivity_ViewBinding binding;

  final WalletActivity activity;

  WalletClickListener4(WalletActivity_ViewBinding binding, WalletActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
