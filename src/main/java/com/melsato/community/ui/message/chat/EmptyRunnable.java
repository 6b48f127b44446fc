/*
 * A Runnable whose run method does nothing; it only keeps the forwarding activity passed to it.
 */
package com.melsato.community.ui.message.chat;

class EmptyRunnable implements Runnable {
    final MessageForwardActivity activity;

    EmptyRunnable(MessageForwardActivity messageForwardActivity) {
        this.activity = messageForwardActivity;
    }

    public void run() {
    }
}
