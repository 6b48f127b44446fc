/*
 * Handles debounced clicks through the library base class and calls
 * VideoChatActivity.disconnectClick.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoChatDisconnectClickListener extends DebouncingOnClickListener {
  final VideoChatActivity_ViewBinding binding;
  final VideoChatActivity activity;

  VideoChatDisconnectClickListener(VideoChatActivity_ViewBinding viewBinding, VideoChatActivity target) {
    binding = viewBinding;
    activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.disconnectClick();
  }
}
