/*
 * Runs on the UI thread after a send acknowledgement and redraws the row of the acknowledged
 * message in the chat adapter, using the message object held by the callback.
 */
package com.melsato.community.ui.message.chat;

/** UI update after ACK received. */
class AckUiUpdater implements Runnable {

  final MessageSendAckCallback callback;

  AckUiUpdater(MessageSendAckCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    int position = callback.activity.chatAdapter.getItemPosition(callback.message);
    // A negative position means the adapter did not find the message, so no row is redrawn.
    if (position >= 0) {
      callback.activity.chatAdapter.setData(position, callback.message);
    }
  }
}
