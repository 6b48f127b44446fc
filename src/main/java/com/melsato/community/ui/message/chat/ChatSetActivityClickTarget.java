/*
 * Routes clicks on a bound ChatSetActivity view to the activity's onClick; repeat clicks arriving
 * before the debouncing base class re-enables are discarded first.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatSetActivityClickTarget extends DebouncingOnClickListener {
  final ChatSetActivity_ViewBinding binding;
  final ChatSetActivity activity;

  ChatSetActivityClickTarget(ChatSetActivity_ViewBinding binding, ChatSetActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
