/*
 * Debounced click handler for the bank-card button: doClick forwards the view to
 * CashActivity.onClick, which opens the card popup. It keeps the binding that created it.
 */
package com.melsato.community.ui.wallet.cash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankCardClickListener extends DebouncingOnClickListener {
  final CashActivity_ViewBinding binding;

  final CashActivity activity;

  BankCardClickListener(CashActivity_ViewBinding binding, CashActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
