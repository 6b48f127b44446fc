/*
 * Passes clicks on a bound GroupChatActivity view to the activity's onClick, after the debouncing
 * base class has dropped clicks arriving before it re-enables.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupChatClickAction extends DebouncingOnClickListener {
  final GroupChatActivity_ViewBinding binding;
  final GroupChatActivity activity;

  GroupChatClickAction(GroupChatActivity_ViewBinding binding, GroupChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
