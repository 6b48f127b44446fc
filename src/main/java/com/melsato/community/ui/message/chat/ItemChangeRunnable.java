/*
 * UI-thread task that replaces the chat adapter row at the owner's stored position with the
 * owner's message.
 */
package com.melsato.community.ui.message.chat;

class ItemChangeRunnable implements Runnable {
  final SendMessageCallback2 owner;

  ItemChangeRunnable(SendMessageCallback2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.activity.chatAdapter.setData(owner.position, owner.message);
  }
}
