/*
 * A debounced click listener for the delete-account row. doClick forwards the view to
 * AccountSecurityActivity.onClick, whose matching case starts DeleteAccountActivity.
 */
package com.melsato.community.ui.set.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteAccountClickListener extends DebouncingOnClickListener {
  final AccountSecurityActivity_ViewBinding binding;
  final AccountSecurityActivity activity;

  DeleteAccountClickListener(AccountSecurityActivity_ViewBinding binding,
      AccountSecurityActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
