/*
 * A debounced click listener for the set-password row. doClick passes the view to
 * AccountSecurityActivity.onClick, which chooses the action by the view id.
 */
package com.melsato.community.ui.set.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetPasswordClickListener extends DebouncingOnClickListener {
  final AccountSecurityActivity_ViewBinding binding;
  final AccountSecurityActivity activity;

  SetPasswordClickListener(AccountSecurityActivity_ViewBinding binding,
      AccountSecurityActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
