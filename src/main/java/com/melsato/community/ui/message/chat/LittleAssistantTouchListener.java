/*
 * Hides the soft keyboard for et_chat whenever a touch begins on the RecyclerView, then defers to
 * the base class, which does not intercept, so scrolling and item touches go on as usual.
 */
package com.melsato.community.ui.message.chat;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.utils.KeyboardUtils;

class LittleAssistantTouchListener extends RecyclerView.SimpleOnItemTouchListener {
  final LittleAssistantActivity activity;

  LittleAssistantTouchListener(LittleAssistantActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    if (e.getAction() == MotionEvent.ACTION_DOWN) {
      KeyboardUtils.hideKeyboard(activity, activity.et_chat);
    }
    return super.onInterceptTouchEvent(rv, e);
  }
}
