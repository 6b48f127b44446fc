/*
 * While the call is ringing, asks VoiceChatActivity to send a charging request when the call
 * direction or room role allows it.
 */
package com.melsato.community.ui.message.chat;

import java.util.TimerTask;

class VoiceChatTimerTask extends TimerTask {
  final VoiceChatActivity activity;

  VoiceChatTimerTask(VoiceChatActivity target) {
    activity = target;
  }

  @Override
  public void run() {
    // && binds tighter than ||, so roomType and myRole are tested together as one alternative to
    // callDirection being 0.
    if (activity.ringing && (activity.callDirection == 0 || activity.roomType == 1
        && activity.myRole == 0)) {
      activity.sendChargingRequest();
    }
  }
}
