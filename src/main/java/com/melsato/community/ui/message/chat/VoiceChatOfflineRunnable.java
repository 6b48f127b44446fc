/*
 * Shows a fixed toast through the join callback's activity; it is posted to the UI thread when the
 * join reply's code is not 1.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.utils.ToastUtils;

class VoiceChatOfflineRunnable implements Runnable {
  final VoiceChatJoinCallback callback;

  VoiceChatOfflineRunnable(VoiceChatJoinCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    ToastUtils.showToast(callback.activity, "用户已下线");
  }
}
