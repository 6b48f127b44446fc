package com.melsato.community.ui.message.chat;

/**
 * Refreshes one adapter item on the UI thread, using the position and message held by the
 * callback.
 */
class NotifyAdapterRunnable implements Runnable {
    final SendMessageCallback callback;

    NotifyAdapterRunnable(SendMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.chatActivity.chatAdapter.setData(callback.position, callback.message);
        // The answer has come, so the sending dialog that a resend without a socket showed goes.
        callback.chatActivity.hideLoadingDialog();
    }
}
