/*
 * Binds the floating video window service for the video chat screen and does nothing on
 * disconnect.
 */
package com.melsato.community.ui.message.chat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melsato.community.ui.message.chat.service.FloatVideoWindowService;

/** Video floating window service connection. */
class VideoWindowConnection implements ServiceConnection {

  final VideoChatActivity activity;

  VideoWindowConnection(VideoChatActivity activity) {
    this.activity = activity;
  }

  /**
   * Casts the binder to the video service's binder and calls getService; the returned service is
   * not kept.
   */
  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    ((FloatVideoWindowService.VideoServiceBinder) service).getService();
  }

  /**
   * No cleanup is done on disconnect.
   */
  @Override
  public void onServiceDisconnected(ComponentName name) {}
}
