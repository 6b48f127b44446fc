/*
 * A further identical debounced click handler for VideoChatActivity. It forwards each click, with
 * the view that was clicked, to the activity's onViewClicked method.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoChatViewClickListener4 extends DebouncingOnClickListener {
  final VideoChatActivity_ViewBinding binding;

  final VideoChatActivity activity;

  VideoChatViewClickListener4(VideoChatActivity_ViewBinding binding, VideoChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
