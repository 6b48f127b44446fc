/*
 * Passes clicks on a ChatActivity view to the activity's onClick, after the debouncing base class
 * has dropped repeat clicks that arrive before it re-enables itself.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatActivityClickAction extends DebouncingOnClickListener {
  final ChatActivity_ViewBinding binding;
  final ChatActivity activity;

  ChatActivityClickAction(ChatActivity_ViewBinding binding, ChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
