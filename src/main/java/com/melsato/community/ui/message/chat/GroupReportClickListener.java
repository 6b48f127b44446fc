/*
 * Forwards each click the debouncing base class lets through on a bound GroupReportActivity view
 * to GroupReportActivity.onClick, passing along the clicked view.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupReportClickListener extends DebouncingOnClickListener {
  final GroupReportActivity_ViewBinding binding;
  final GroupReportActivity activity;

  GroupReportClickListener(GroupReportActivity_ViewBinding binding, GroupReportActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
