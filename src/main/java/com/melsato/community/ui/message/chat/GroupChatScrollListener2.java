/*
 * Refreshes emoji item visibility in the activity after every scroll callback of the RecyclerView
 * it is attached to, following the base class's own handling.
 */
package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.RecyclerView;

class GroupChatScrollListener2 extends RecyclerView.OnScrollListener {
  final GroupChatActivity activity;

  GroupChatScrollListener2(GroupChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    activity.updateEmojiItemVisibility(recyclerView);
  }
}
