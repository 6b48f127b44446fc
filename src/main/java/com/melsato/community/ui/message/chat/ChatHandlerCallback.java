/*
 * Handles messages sent to the chat screen. Code 55 opens the soft keyboard on the chat input.
 * Code 1 waits 50 ms, opens the red packet detail screen for the stored detail and session, and
 * then dismisses the pending dialog if there is one.
 */
package com.melsato.community.ui.message.chat;

import android.os.Handler;
import android.os.Message;

import com.melsato.community.ui.message.redpacket.SingleRedPacketDetailActivity;
import com.melsato.community.utils.EditTextUtils;

class ChatHandlerCallback implements Handler.Callback {
  final ChatActivity activity;

  ChatHandlerCallback(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 55:
        EditTextUtils.showKeyboard(activity.chatInputEt);
        break;
      case 1:
        activity.handler.postDelayed(() -> {
          SingleRedPacketDetailActivity.start(activity.mContext, activity.redPacketDetail, activity.sessionId);
          if (activity.pendingDialog != null) {
            activity.pendingDialog.doDismiss();
          }
        }, 50);
        break;
    }
    // Returning false means the Handler's own handleMessage still runs after this callback.
    return false;
  }
}
