package com.melsato.community.ui.message.chat;

import android.view.View;

/**
 *  Hides the connect layout and shows the disconnect layout.
 */
class VideoChatShowDisconnectedRunnable implements Runnable {

  final VideoChatActivity activity;

  VideoChatShowDisconnectedRunnable(VideoChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // This touches views, so it must run on the UI thread, for example through runOnUiThread.
    activity.ll_connect.setVisibility(View.GONE);
    activity.ll_disconnect.setVisibility(View.VISIBLE);
  }

}
