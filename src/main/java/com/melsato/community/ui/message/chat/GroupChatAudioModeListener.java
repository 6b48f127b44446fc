/*
 * Passes every checked-state change of the bound compound button, with the button and its new
 * state, to GroupChatActivity.onAudioModeChange.
 */
package com.melsato.community.ui.message.chat;

import android.widget.CompoundButton;

class GroupChatAudioModeListener implements CompoundButton.OnCheckedChangeListener {
  final GroupChatActivity_ViewBinding binding;
  final GroupChatActivity activity;

  GroupChatAudioModeListener(GroupChatActivity_ViewBinding binding, GroupChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    activity.onAudioModeChange(button, isChecked);
  }
}
