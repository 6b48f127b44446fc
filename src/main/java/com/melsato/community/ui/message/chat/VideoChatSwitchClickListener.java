/*
 * Handles debounced clicks through the library base class and forwards the clicked view to
 * VideoChatActivity.onViewClicked.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoChatSwitchClickListener extends DebouncingOnClickListener {
  final VideoChatActivity_ViewBinding binding;
  final VideoChatActivity activity;

  VideoChatSwitchClickListener(VideoChatActivity_ViewBinding viewBinding, VideoChatActivity target) {
    binding = viewBinding;
    activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
