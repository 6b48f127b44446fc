/*
 * Switches the video call screen to its in-call state: it hides the waiting and disconnect
 * layouts, shows the call controls, then calls postDelayedHandler.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

class ShowChatRunnable implements Runnable {
    final VideoChatCallbackAdapter owner;

    ShowChatRunnable(VideoChatCallbackAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.rlWaitForChat.setVisibility(View.GONE);
        owner.activity.rlVideoOnChatSet.setVisibility(View.VISIBLE);
        owner.activity.ll_disconnect.setVisibility(View.GONE);
        owner.activity.postDelayedHandler();
    }
}
