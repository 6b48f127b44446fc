/*
 * Routes clicks on a bound GroupChatActivity view to the activity's onClick; the debouncing base
 * class discards clicks that come before it re-enables.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupChatClickTarget extends DebouncingOnClickListener {
  final GroupChatActivity_ViewBinding binding;
  final GroupChatActivity activity;

  GroupChatClickTarget(GroupChatActivity_ViewBinding binding, GroupChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
