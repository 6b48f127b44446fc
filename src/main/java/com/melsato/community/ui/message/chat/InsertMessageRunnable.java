/*
 * UI-thread task run after a send acknowledgement. It refreshes the acknowledged message's row in
 * the chat adapter.
 */
package com.melsato.community.ui.message.chat;

class InsertMessageRunnable implements Runnable {
  final SendMessageAckCallback owner;

  InsertMessageRunnable(SendMessageAckCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    int position = owner.activity.chatAdapter.getItemPosition(owner.message);
    // A negative position means the message was not found in the adapter, so no row is touched.
    if (position >= 0) {
      owner.activity.chatAdapter.setData(position, owner.message);
    }
  }
}
