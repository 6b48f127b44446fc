/*
 * Debounced Butter Knife click handler that passes each click, with its view, straight to
 * ChatActivity.onClick, keeping its view binding alongside the target activity.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatClickListener extends DebouncingOnClickListener {
  final ChatActivity_ViewBinding binding;

  final ChatActivity activity;

  ChatClickListener(ChatActivity_ViewBinding binding, ChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
