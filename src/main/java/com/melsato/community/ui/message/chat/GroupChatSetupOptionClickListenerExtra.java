/*
 * Debounced click listener that passes the clicked view on to the group chat setup screen's option
 * handler. It behaves the same as the other two option listeners here.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupChatSetupOptionClickListenerExtra extends DebouncingOnClickListener {
  final GroupChatSetupActivity_ViewBinding binding;
  final GroupChatSetupActivity activity;

  GroupChatSetupOptionClickListenerExtra(GroupChatSetupActivity_ViewBinding binding, GroupChatSetupActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onOptionClick(view);
  }
}
