/*
 * Debounced click listener for the dialog's close icon. It calls BillDialogFragment.onClick, which
 * dismisses the dialog, and rapid repeat taps are dropped before doClick.
 */
package com.melsato.community.ui.wallet.bill;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DialogCloseClickListener extends DebouncingOnClickListener {
  final BillDialogFragment_ViewBinding binding;
  final BillDialogFragment fragment;

  DialogCloseClickListener(BillDialogFragment_ViewBinding binding, BillDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  public void doClick(View view) {
    fragment.onClick();
  }

}
