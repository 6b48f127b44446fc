/*
 * Starts the activity's UI update timer, shows llVoiceChatSet and hides iv_video_left;
 * VoiceChatCallListener2 posts it to the UI thread once the remote stream arrives.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

class VoiceChatShowVoiceSetRunnable implements Runnable {
  final VoiceChatCallListener2 callback;

  VoiceChatShowVoiceSetRunnable(VoiceChatCallListener2 callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.activity.startUiUpdateTimer();
    callback.activity.llVoiceChatSet.setVisibility(View.VISIBLE);
    callback.activity.iv_video_left.setVisibility(View.GONE);
  }
}
