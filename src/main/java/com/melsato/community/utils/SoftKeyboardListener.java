/*
 * Infers soft-keyboard visibility from changes in the window's visible display height on each
 * global layout pass. The first pass only records a baseline; later passes report shown or hidden
 * when the height shrinks or grows by more than 200 pixels and then adopt the new height, while
 * smaller changes leave the baseline unchanged.
 */
package com.melsato.community.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Listens for layout changes and determines if the soft keyboard is shown or hidden.
 */
class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final SoftKeyboardObserver owner;

  SoftKeyboardListener(SoftKeyboardObserver owner) {
    this.owner = owner;
  }

  @Override
  public void onGlobalLayout() {
    Rect r = new Rect();
    View decorView = owner.decorView;
    decorView.getWindowVisibleDisplayFrame(r);

    // 应用可以显示的高度
    int visibleHeight = r.height();

    if (owner.lastVisibleHeight == 0) {
      owner.lastVisibleHeight = visibleHeight;
      return;
    }

    // 可见高度未变化
    if (owner.lastVisibleHeight == visibleHeight) {
      return;
    }

    // 可见高度减少超过200
    if (owner.lastVisibleHeight - visibleHeight > 200) {
      if (owner.listener != null) {
        owner.listener.onKeyboardShown(owner.lastVisibleHeight - visibleHeight);
      }
      owner.lastVisibleHeight = visibleHeight;
      return;
    }

    // 可见高度增加超过200
    if (visibleHeight - owner.lastVisibleHeight > 200) {
      if (owner.listener != null) {
        owner.listener.onKeyboardHidden(visibleHeight - owner.lastVisibleHeight);
      }
      owner.lastVisibleHeight = visibleHeight;
      return;
    }
  }
}
