/*
 * Item touch listener for the chat list. On each finger-down it hides the soft keyboard for
 * chatInputEt and closes the emoji panel, the gifts and the moreRv list. It then returns the
 * default interception result, so the touch still scrolls or taps the list as usual.
 */
package com.melsato.community.ui.message.chat;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.utils.KeyboardUtils;

class ChatTouchHideListener extends RecyclerView.SimpleOnItemTouchListener {
  final ChatActivity activity;

  ChatTouchHideListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        KeyboardUtils.hideKeyboard(activity, activity.chatInputEt);
        activity.emojiRl.setVisibility(View.GONE);
        activity.setGiftsVisible(false);
        activity.moreRv.setVisibility(View.GONE);
        break;
    }
    return super.onInterceptTouchEvent(recyclerView, event);
  }
}
