/*
 * Handles debounced ordinary clicks through the library base class and hands the clicked view to
 * ChatActivity.onClick.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatActivityHeaderClickListener extends DebouncingOnClickListener {
  final ChatActivity_ViewBinding binding;
  final ChatActivity activity;

  ChatActivityHeaderClickListener(ChatActivity_ViewBinding viewBinding, ChatActivity target) {
    binding = viewBinding;
    activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
