/*
 * Debounced click handler for the submit button: doClick forwards the view to
 * CashActivity.onClick, which runs validation and opens the dialog. It keeps the binding that
 * created it.
 */
package com.melsato.community.ui.wallet.cash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
  final CashActivity_ViewBinding binding;

  final CashActivity activity;

  SubmitClickListener(CashActivity_ViewBinding binding, CashActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
