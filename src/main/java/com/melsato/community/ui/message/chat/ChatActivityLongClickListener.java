/*
 * Handles debounced ordinary clicks, not long presses, through the library base class and hands
 * the clicked view to ChatActivity.onClick.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatActivityLongClickListener extends DebouncingOnClickListener {
  final ChatActivity_ViewBinding binding;
  final ChatActivity activity;

  ChatActivityLongClickListener(ChatActivity_ViewBinding viewBinding, ChatActivity target) {
    binding = viewBinding;
    activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
