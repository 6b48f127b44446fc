/*
 * Second debounced click handler for GroupMgtActivity. It behaves exactly like the first and
 * passes every click, with its view, to the activity's onClick.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupMgtClickListener2 extends DebouncingOnClickListener {
  final GroupMgtActivity_ViewBinding binding;

  final GroupMgtActivity activity;

  GroupMgtClickListener2(GroupMgtActivity_ViewBinding binding, GroupMgtActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
