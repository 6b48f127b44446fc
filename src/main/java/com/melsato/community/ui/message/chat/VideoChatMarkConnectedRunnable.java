package com.melsato.community.ui.message.chat;

import android.view.View;

/**
 * Marks the call as connected, hides the connect layout and shows the disconnect layout.
 */
class VideoChatMarkConnectedRunnable implements Runnable {

  final VideoChatActivity activity;

  VideoChatMarkConnectedRunnable(VideoChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The connected flag is set before the views change. This must run on the UI thread.
    activity.connected = true;
    activity.ll_connect.setVisibility(View.GONE);
    activity.ll_disconnect.setVisibility(View.VISIBLE);
  }

}
