/*
 * Debounced Butter Knife click handler for VideoChatActivity. Each click, whichever view it came
 * from, calls the activity's connectClick with no arguments.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoChatConnectListener extends DebouncingOnClickListener {
  final VideoChatActivity_ViewBinding binding;

  final VideoChatActivity activity;

  VideoChatConnectListener(VideoChatActivity_ViewBinding binding, VideoChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.connectClick();
  }
}
