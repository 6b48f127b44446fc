/*
 * Sends clicks on a bound ChatSetActivity view to the activity's onClick, once the debouncing base
 * class has dropped clicks arriving before it re-enables.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatSetActivityClickAction extends DebouncingOnClickListener {
  final ChatSetActivity_ViewBinding binding;
  final ChatSetActivity activity;

  ChatSetActivityClickAction(ChatSetActivity_ViewBinding binding, ChatSetActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
