/*
 * Runnable that calls VideoChatActivity.initHelper on whichever thread runs it.
 */
package com.melsato.community.ui.message.chat;

class InitHelperRunnable implements Runnable {
    final VideoChatActivity activity;

    InitHelperRunnable(VideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initHelper();
    }
}
