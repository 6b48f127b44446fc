/*
 * Only when the activity's unusedCode is 0, closes the room through chatHelper with the stored
 * room type and reason, toasts unusedRoomInfo and finishes; any other code does nothing.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.utils.ToastUtils;

class VoiceChatFinishRunnable implements Runnable {
  final VoiceChatStatusCallback callback;

  VoiceChatFinishRunnable(VoiceChatStatusCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    if (callback.activity.unusedCode == 0) {
      callback.activity.chatHelper.closeRoom(callback.activity.roomType, callback.activity.closeReason);
      ToastUtils.showToast(callback.activity.mContext, callback.activity.unusedRoomInfo);
      callback.activity.finish();
    }
  }
}
