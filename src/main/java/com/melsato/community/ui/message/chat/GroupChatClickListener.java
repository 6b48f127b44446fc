/*
 * Forwards each click the debouncing base class lets through on a bound GroupChatActivity view to
 * GroupChatActivity.onClick, together with the clicked view.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupChatClickListener extends DebouncingOnClickListener {
  final GroupChatActivity_ViewBinding binding;
  final GroupChatActivity activity;

  GroupChatClickListener(GroupChatActivity_ViewBinding binding, GroupChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
