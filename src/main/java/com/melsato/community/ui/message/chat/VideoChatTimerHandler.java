/*
 * Handler that ticks once a second to show the elapsed call time as HH:MM:SS. The first tick
 * records the start time; each tick stores elapsed whole seconds in the activity's hangupReason
 * field and re-posts itself while timerRunning is true.
 */
package com.melsato.community.ui.message.chat;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.text.DecimalFormat;

class VideoChatTimerHandler extends Handler {
    final VideoChatActivity activity;

    VideoChatTimerHandler(VideoChatActivity videoChatActivity) {
        this.activity = videoChatActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // A connectTime of 0 means not started yet, so the first message fixes the start;
        // elapsedRealtime keeps counting through sleep and wall-clock changes.
        if (0 == this.activity.connectTime) {
            this.activity.connectTime = SystemClock.elapsedRealtime();
        }
        this.activity.hangupReason = (int) ((SystemClock.elapsedRealtime() - this.activity.connectTime) / 1000);
        // Example: 3725 seconds gives 3725/3600 = 1 hour, (3725%3600)/60 = 2 minutes and 3725%60 =
        // 5 seconds, shown as 01:02:05; hours are not wrapped at 24.
        String hours = new DecimalFormat("00").format((long) (this.activity.hangupReason / 3600));
        String minutes = new DecimalFormat("00").format((long) ((this.activity.hangupReason % 3600) / 60));
        String seconds = new DecimalFormat("00").format((long) (this.activity.hangupReason % 60));
        if (this.activity.tvVideoChatTime != null) {
            this.activity.tvVideoChatTime.setText(hours + ":" + minutes + ":" + seconds);
        }
        // Reschedules itself every second while the call timer is running
        if (this.activity.timerRunning) {
            Message obtain = Message.obtain(this, 0);
            sendMessageDelayed(obtain, 1000);
        }
    }
}
