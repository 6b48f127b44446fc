/*
 * Socket acknowledgement that clears the conversation's unread count and saves it through
 * conversationDao.
 */
package com.melsato.community.ui.message.chat;

import io.socket.client.Ack;

class GroupChatUnreadCallback implements Ack {
  final GroupChatActivity activity;

  GroupChatUnreadCallback(GroupChatActivity target) {
    activity = target;
  }

  @Override
  public void call(Object... args) {
    activity.conversation.setUnReadCount(0);
    // insertOrReplace writes the record even if it was never stored before.
    activity.conversationDao.insertOrReplace(activity.conversation);
  }
}
