/*
 * Forwards a view's clicks to ChatActivity.onClick through ButterKnife's
 * DebouncingOnClickListener, which ignores further clicks until its reset runs on the main thread.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatClickListener2 extends DebouncingOnClickListener {
  final ChatActivity_ViewBinding binding;

  final ChatActivity activity;

  ChatClickListener2(ChatActivity_ViewBinding binding, ChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
