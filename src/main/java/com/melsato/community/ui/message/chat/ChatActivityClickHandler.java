/*
 * Hands clicks on a bound ChatActivity view to the activity's onClick, with the debouncing base
 * class first dropping clicks that arrive before it re-enables.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatActivityClickHandler extends DebouncingOnClickListener {
  final ChatActivity_ViewBinding binding;
  final ChatActivity activity;

  ChatActivityClickHandler(ChatActivity_ViewBinding binding, ChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
