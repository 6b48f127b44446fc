/*
 * Forwards debounced clicks on the clear-chat item to the group setup activity's onClearChatClick
 * handler.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Click listener for clear chat. */
class ClearChatClickListener extends DebouncingOnClickListener {

  final GroupChatSetupActivity_ViewBinding binding;
  final GroupChatSetupActivity activity;

  ClearChatClickListener(
      GroupChatSetupActivity_ViewBinding binding, GroupChatSetupActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Debouncing means a quick double tap triggers only one clear request.
   */
  @Override
  public void doClick(View view) {
    activity.onClearChatClick(view);
  }
}
