package com.melsato.community.ui.message.chat;

import android.view.View;

/**
 * Marks the call as not connected and shows both the connect and disconnect layouts.
 */
class VideoChatResetUiRunnable implements Runnable {

  final VideoChatActivity activity;

  VideoChatResetUiRunnable(VideoChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public  void run() {
    // Unlike the other runnables, this leaves the disconnect layout visible alongside the connect
    // layout. It must run on the UI thread.
    activity.connected = false;
    activity.ll_connect.setVisibility(View.VISIBLE);
    activity.ll_disconnect.setVisibility(View.VISIBLE);

  }

}
