/*
 * Sets the connected flag, hides ll_connect and shows ll_disconnect; it touches views, so it must
 * run on the UI thread.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

class VoiceChatConnectedRunnable implements Runnable {
  final VoiceChatActivity activity;

  VoiceChatConnectedRunnable(VoiceChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.connected = true;
    activity.ll_connect.setVisibility(View.GONE);
    activity.ll_disconnect.setVisibility(View.VISIBLE);
  }
}
