/*
 * Inserts one chat message at the top of the activity's chat list and then smoothly scrolls the
 * list to that same spot, as a posted task.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.entity.message.ChatMessage;

class AddMessageScrollRunnable implements Runnable {
    final ChatActivity activity;
        final ChatMessage message;

    AddMessageScrollRunnable(ChatActivity chatActivity, ChatMessage chatMessage) {
        this.activity = chatActivity;
        this.message = chatMessage;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Position 0 is used for both the insert and the scroll, so the new message ends up
        // visible at the head.
        this.activity.chatAdapter.addData(0, this.message);
        this.activity.chatRv.smoothScrollToPosition(0);
    }
}
