/*
 * Keeps two GroupChatActivity flags in step with the chat list: autoScroll follows whether the
 * list can still move down, and isNotified follows whether the latest scroll had vertical
 * movement.
 */
package com.melsato.community.ui.message.chat;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

class GroupChatScrollListener extends RecyclerView.OnScrollListener {
  final GroupChatActivity activity;

  GroupChatScrollListener(GroupChatActivity target) {
    activity = target;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // autoScroll is on whenever the list cannot scroll further down; any other
    // state change turns it off.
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
    //停止滑动
    if(dy==0) {
      // A call with dy equal to 0, such as the one RecyclerView makes after a layout pass, clears
      // isNotified even when nothing moved.
      activity.isNotified = false;
      Log.e("-----chatRv", "停止滑动");
    }else {
      activity.isNotified = true;
      Log.e("-----chatRv", "正在滑动");
    }
  }
}
