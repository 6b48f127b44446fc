/*
 * Clears the connected flag and makes both ll_connect and ll_disconnect visible; it changes views,
 * so it must run on the UI thread.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

class VoiceChatReconnectRunnable implements Runnable {
  final VoiceChatActivity activity;

  VoiceChatReconnectRunnable(VoiceChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.connected = false;
    activity.ll_connect.setVisibility(View.VISIBLE);
    activity.ll_disconnect.setVisibility(View.VISIBLE);
  }
}
