/*
 * Shows the given string as a toast for the listener's activity; onPeerRemoved posts it with the
 * string it receives.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.utils.ToastUtils;

class VoiceChatToastRunnable implements Runnable {
  final VoiceChatCallListener2 callback;
  final String message;

  VoiceChatToastRunnable(VoiceChatCallListener2 callback, String message) {
    this.callback = callback;
    this.message = message;
  }

  @Override
  public void run() {
    ToastUtils.showToast(callback.activity, message);
  }
}
