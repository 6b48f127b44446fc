/*
 * Writes the message held by the given SendMessageCallback3 into that callback's activity chat
 * adapter, at the position the callback stored.
 */
package com.melsato.community.ui.message.chat;

class ChatAdapterRefreshRunnable implements Runnable {
  final SendMessageCallback3 callback;

  ChatAdapterRefreshRunnable(SendMessageCallback3 callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.activity.chatAdapter.setData(callback.position, callback.message);
  }
}
