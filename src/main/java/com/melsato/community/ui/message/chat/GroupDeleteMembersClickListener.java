/*
 * Debounced Butter Knife click handler for views bound through
 * GroupDeleteMembersActivity_ViewBinding. Each click is handed, with the clicked view, to the
 * activity's onBtnClick method.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupDeleteMembersClickListener extends DebouncingOnClickListener {
  final GroupDeleteMembersActivity_ViewBinding binding;

  final GroupDeleteMembersActivity activity;

  GroupDeleteMembersClickListener(GroupDeleteMembersActivity_ViewBinding binding,
      GroupDeleteMembersActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onBtnClick(view);
  }
}
