/*
 * Forwards debounced option-item clicks to the group setup activity's onOptionClick handler.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** On option click listener. */
class OptionClickListener extends DebouncingOnClickListener {

  final GroupChatSetupActivity_ViewBinding binding;
  final GroupChatSetupActivity activity;

  OptionClickListener(
      GroupChatSetupActivity_ViewBinding binding, GroupChatSetupActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The clicked view is passed on so the activity can tell which option was chosen.
   */
  @Override
  public void doClick(View view) {
    activity.onOptionClick(view);
  }
}
