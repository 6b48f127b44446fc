package com.melsato.community.ui.message.chat;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

class ChatBottomScrollListener extends RecyclerView.OnScrollListener {
  final ChatActivity activity;

  ChatBottomScrollListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // Auto-scroll is on whenever the list can't scroll further down. In every other case it is
    // set false.
    if (!activity.chatRv.canScrollVertically(1)) {
      activity.autoScroll = true;
      Log.e("-----chatRv", "滑动到底部");
    } else {
      activity.autoScroll = false;
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
  }
}
