/*
 * Callback for the group chat's Handler that acts on two message codes: 55 opens the keyboard on
 * the chat input, and 1 inserts the activity's pending message at adapter position 0 after a 500
 * ms delay. Every other code does nothing here.
 */
package com.melsato.community.ui.message.chat;

import android.os.Handler;
import android.os.Message;

import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.utils.EditTextUtils;

class GroupChatMessageHandler implements Handler.Callback {
  final GroupChatActivity activity;

  GroupChatMessageHandler(GroupChatActivity target) {
    activity = target;
  }

  @Override
  public boolean handleMessage(Message message) {
    int what = message.what;
    if (what == 55) {
      EditTextUtils.showKeyboard(activity.chatInputEt);
    } else if (what == 1) {
      // pendingMessage is read when the message arrives and added after the 500 ms delay.
      final ChatMessage item = activity.pendingMessage;
      // The insertion and the scroll run later on activity.handler, and the list only scrolls to 0
      // when autoScroll is set.
      activity.handler.postDelayed(() -> {
        activity.chatAdapter.addData(0, item);
        if (activity.autoScroll) {
          activity.chatRv.smoothScrollToPosition(0);
        }
      }, 500L);
    }

    // Returning false marks the message as unhandled, so Handler.handleMessage still runs after
    // this callback.
    return false;
  }
}
