/*
 * Keeps the chat input bar in step with the soft keyboard. Each change hides the emoji and "more"
 * panels and records the new state in keyboardShown. When the keyboard opens, the send button
 * appears only if the input already has text; otherwise the right-hand icons show.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import com.melsato.community.utils.SoftKeyboardObserver;

class ChatKeyboardListener implements SoftKeyboardObserver.OnKeyboardListener {
  final ChatActivity activity;

  ChatKeyboardListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onKeyboardHidden(int height) {
    activity.emojiRl.setVisibility(View.GONE);
    activity.moreRv.setVisibility(View.GONE);
    activity.keyboardShown = false;
  }

  @Override
  public void onKeyboardShown(int height) {
    activity.emojiRl.setVisibility(View.GONE);
    activity.moreRv.setVisibility(View.GONE);
    // Exactly one of sendTv and ll_right_icon is visible after this branch. Hiding the keyboard
    // leaves both as they were.
    if (activity.chatInputEt.getText().length() > 0) {
      activity.sendTv.setVisibility(View.VISIBLE);
      activity.ll_right_icon.setVisibility(View.GONE);
    } else {
      activity.ll_right_icon.setVisibility(View.VISIBLE);
      activity.sendTv.setVisibility(View.GONE);
    }
    activity.keyboardShown = true;
  }
}
