/*
 * Closes the video call room, shows the stored message text as a toast and finishes the activity,
 * but only when the status callback stored code 0.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.utils.ToastUtils;

class CallEndRunnable implements Runnable {
    final CallStatusCallback owner;

    CallEndRunnable(CallStatusCallback callStatusCallback) {
        this.owner = callStatusCallback;
    }

    @Override
    public void run() {

        // Any other code leaves the room open and the screen in place; chatType holds the msg text
        // copied by CallStatusCallback.
        if (this.owner.activity.roomState == 0) {
            this.owner.activity.callEngine.closeRoom(this.owner.activity.roomType, this.owner.activity.hangupReason);
            ToastUtils.showToast(this.owner.activity.mContext, this.owner.activity.chatType);
            this.owner.activity.finish();
        }
    }
}
