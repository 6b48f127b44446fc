/*
 * Behaves the same as ChatRecyclerScrollListener: after each scroll event the base handler runs,
 * then the list goes to ChatActivity.updateEmojiVisibility.
 */
package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.RecyclerView;

class ChatScrollListener extends RecyclerView.OnScrollListener {
    final ChatActivity activity;

    ChatScrollListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        this.activity.updateEmojiVisibility(recyclerView);
    }
}
