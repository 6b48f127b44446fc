/*
 * A debounced click listener for the change-phone row. doClick hands the view to
 * AccountSecurityActivity.onClick, and the activity's switch on the view id decides what happens.
 */
package com.melsato.community.ui.set.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePhoneClickListener extends DebouncingOnClickListener {
  final AccountSecurityActivity_ViewBinding binding;
  final AccountSecurityActivity activity;

  ChangePhoneClickListener(AccountSecurityActivity_ViewBinding binding,
      AccountSecurityActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
