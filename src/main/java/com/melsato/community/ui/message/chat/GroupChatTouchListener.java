/*
 * Intercepts the start of each touch on the chat list to hide the keyboard and both the emoji and
 * more panels.
 */
package com.melsato.community.ui.message.chat;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.utils.KeyboardUtils;

class GroupChatTouchListener extends RecyclerView.SimpleOnItemTouchListener {
  final GroupChatActivity activity;

  GroupChatTouchListener(GroupChatActivity target) {
    activity = target;
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    // Only ACTION_DOWN acts, so a drag or fling triggers the hiding once at its start.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      KeyboardUtils.hideKeyboard(activity, activity.chatInputEt);
      activity.emojiRl.setVisibility(View.GONE);
      activity.moreRv.setVisibility(View.GONE);
    }

    // The base class returns false, so the list and its items still receive the touch.
    return super.onInterceptTouchEvent(recyclerView, event);
  }
}
