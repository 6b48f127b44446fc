/*
 * Passes every checked-state change of the bound CompoundButton on to
 * ChatActivity.onAudioModeChange, along with the button itself and its new checked state.
 */
package com.melsato.community.ui.message.chat;

import android.widget.CompoundButton;

class ChatActivityAudioModeListener implements CompoundButton.OnCheckedChangeListener {
  final ChatActivity_ViewBinding binding;
  final ChatActivity activity;

  ChatActivityAudioModeListener(ChatActivity_ViewBinding viewBinding, ChatActivity target) {
    binding = viewBinding;
    activity = target;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    activity.onAudioModeChange(button, isChecked);
  }
}
