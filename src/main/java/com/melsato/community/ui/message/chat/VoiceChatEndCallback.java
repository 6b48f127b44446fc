package com.melsato.community.ui.message.chat;

import f.b.b.a_2;

class VoiceChatEndCallback implements a_2 {
  final VoiceChatActivity activity;

  VoiceChatEndCallback(VoiceChatActivity target) {
    activity = target;
  }

  @Override
  public void a(Object... args) {
    // Skipped when no chatHelper exists; the end call receives the elapsed seconds counted so far.
    if (activity.chatHelper != null) {
      activity.chatHelper.endCall(activity.roomType, activity.elapsedSeconds);
    }
  }
}
