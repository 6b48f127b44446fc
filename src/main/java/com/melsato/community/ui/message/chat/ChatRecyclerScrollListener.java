/*
 * After the base handler runs on each scroll of a chat RecyclerView, passes the scrolled list to
 * ChatActivity.updateEmojiVisibility so the activity can refresh emoji visibility.
 */
package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.RecyclerView;

class ChatRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final ChatActivity activity;

    ChatRecyclerScrollListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        this.activity.updateEmojiVisibility(recyclerView);
    }
}
