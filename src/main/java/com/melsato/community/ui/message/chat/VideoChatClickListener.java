/*
 * Forwards debounced clicks to VideoChatActivity.onViewClicked, which picks an action by the
 * clicked view's id. ButterKnife's debouncing drops repeat taps until the main thread resets it.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoChatClickListener extends DebouncingOnClickListener {
  final VideoChatActivity_ViewBinding binding;

  final VideoChatActivity activity;

  VideoChatClickListener(VideoChatActivity_ViewBinding binding, VideoChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
