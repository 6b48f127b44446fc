/*
 * Inserts one chat message at the top of a group chat's list and scrolls the list to it, wrapped
 * as a Runnable so it can be posted to the UI thread.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.entity.message.ChatMessage;

class AddMessageRunnable implements Runnable {
    final GroupChatActivity activity;
    final ChatMessage message;
    AddMessageRunnable(GroupChatActivity groupChatActivity, ChatMessage m) {
        this.activity = groupChatActivity;
        this.message = m;
    }

    @Override
    public void run() {
        // Index 0 is both the insert point and the scroll target, so the list shows the new
        // message.
        this.activity.chatAdapter.addData(0, this.message);
        this.activity.chatRv.smoothScrollToPosition(0);
    }
}
