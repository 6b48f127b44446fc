/*
 * Socket acknowledgement that closes the voice chat room once the end request is answered.
 */
package com.melsato.community.ui.message.chat;

import io.socket.client.Ack;

class VoiceChatEndCallback implements Ack {
  final VoiceChatActivity activity;

  VoiceChatEndCallback(VoiceChatActivity target) {
    activity = target;
  }

  @Override
  public void call(Object... args) {
    // chatHelper may be null; closeReason holds the elapsed seconds set by VoiceChatTimerHandler.
    if (activity.chatHelper != null) {
      activity.chatHelper.closeRoom(activity.roomType, activity.closeReason);
    }
  }
}
