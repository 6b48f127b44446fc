package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls super, then hands every scroll, including zero-delta layout callbacks, to
 * updateEmojiItemVisibility.
 */
class GroupChatScrollHandler extends RecyclerView.OnScrollListener {
  final GroupChatActivity activity;

  GroupChatScrollHandler(GroupChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    activity.updateEmojiItemVisibility(recyclerView);
  }
}
