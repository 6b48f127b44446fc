/*
 * Hides ll_connect and shows ll_disconnect, leaving the connected flag as it is, unlike
 * VoiceChatConnectedRunnable.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

class VoiceChatDisconnectRunnable implements Runnable {
  final VoiceChatActivity activity;

  VoiceChatDisconnectRunnable(VoiceChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.ll_connect.setVisibility(View.GONE);
    activity.ll_disconnect.setVisibility(View.VISIBLE);
  }
}
