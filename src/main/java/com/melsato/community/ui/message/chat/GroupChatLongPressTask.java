/*
 * Sends a new Message with what set to 55 to the activity's handler on each run; it runs on the
 * Timer's thread, and the handler does the work.
 */
package com.melsato.community.ui.message.chat;

import android.os.Message;

import java.util.TimerTask;

class GroupChatLongPressTask extends TimerTask {
  final GroupChatTouchListener2 touchListener;

  GroupChatLongPressTask(GroupChatTouchListener2 touchListener) {
    this.touchListener = touchListener;
  }

  @Override
  public void run() {
    Message message = new Message();
    message.what = 55;
    touchListener.activity.handler.sendMessage(message);
  }
}
