/*
 * Forwards each click that the debouncing base class lets through on a bound ChatSetActivity view
 * to ChatSetActivity.onClick, passing the clicked view along.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatSetActivityClickListener extends DebouncingOnClickListener {
  final ChatSetActivity_ViewBinding binding;
  final ChatSetActivity activity;

  ChatSetActivityClickListener(ChatSetActivity_ViewBinding binding, ChatSetActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
