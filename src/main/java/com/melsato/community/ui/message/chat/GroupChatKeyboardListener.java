/*
 * Tracks the soft keyboard for GroupChatActivity, recording in useShowLayout whether the keyboard
 * is up.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import com.melsato.community.utils.SoftKeyboardObserver;

class GroupChatKeyboardListener implements SoftKeyboardObserver.OnKeyboardListener {
  final GroupChatActivity activity;

  GroupChatKeyboardListener(GroupChatActivity target) {
    activity = target;
  }

  @Override
  public void onKeyboardHidden(int height) {
    activity.useShowLayout = false;
  }

  @Override
  public void onKeyboardShown(int height) {
    // The keyboard and the emoji and more panels are not shown together, so both panels close.
    activity.emojiRl.setVisibility(View.GONE);
    activity.moreRv.setVisibility(View.GONE);
    // With empty input, ivMore and sendTv keep whatever visibility they already had.
    if (activity.chatInputEt.getText().length() > 0) {
      activity.ivMore.setVisibility(View.GONE);
      activity.sendTv.setVisibility(View.VISIBLE);
    }

    activity.useShowLayout = true;
  }
}
