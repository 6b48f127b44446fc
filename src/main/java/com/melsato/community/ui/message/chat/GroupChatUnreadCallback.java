package com.melsato.community.ui.message.chat;

import f.b.b.a_2;

class GroupChatUnreadCallback implements a_2 {
  final GroupChatActivity activity;

  GroupChatUnreadCallback(GroupChatActivity target) {
    activity = target;
  }

  @Override
  public void a(Object... args) {
    activity.conversation.setUnReadCount(0);
    activity.conversationDao.g(activity.conversation);
  }
}
