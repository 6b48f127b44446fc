/*
 * Forwards btn_submit clicks to BankCardActivity.onClick, relying on DebouncingOnClickListener to
 * drop clicks that arrive in quick succession.
 */
package com.melsato.community.ui.wallet.bank;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankCardClickListener extends DebouncingOnClickListener {
  final BankCardActivity_ViewBinding binding;

  final BankCardActivity activity;

  BankCardClickListener(BankCardActivity_ViewBinding binding,
                        BankCardActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick();
  }
}
