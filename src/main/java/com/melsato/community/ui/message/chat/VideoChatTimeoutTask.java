/*
 * Timer task that, while a call is active, calls requestCharging when callDirection is 0, or when
 * roomType is 1 and versionCode is 0. It runs on the Timer's own thread, not the main thread.
 */
package com.melsato.community.ui.message.chat;

import java.util.TimerTask;

class VideoChatTimeoutTask extends TimerTask {
    final VideoChatActivity activity;

    VideoChatTimeoutTask(VideoChatActivity videoChatActivity) {
        this.activity = videoChatActivity;
    }

    @Override
    public void run() {
        if (this.activity.activeCall) {
            if (this.activity.callDirection == 0 || (this.activity.roomType == 1 && this.activity.versionCode == 0)) {
                this.activity.requestCharging();
            }
        }
    }
}
