/*
 * Attaches a layout listener to an activity's decor view on construction and holds the state that
 * listener shares: the decor view, the callback, and the last visible height, which starts at 0 to
 * mark that no baseline exists yet.
 */
package com.melsato.community.utils;

import android.app.Activity;
import android.view.View;

/**
 * 软键盘监听
 */
public class SoftKeyboardObserver {
  View decorView;
  OnKeyboardListener listener;
  int lastVisibleHeight;

  public static void bind(Activity activity, OnKeyboardListener listener) {
    // bind keeps no reference; the observer stays reachable through the listener it registered.
    new SoftKeyboardObserver(activity).setListener(listener);
  }

  public SoftKeyboardObserver(Activity activity) {
      decorView = activity.getWindow().getDecorView();
      decorView.getViewTreeObserver().addOnGlobalLayoutListener(new SoftKeyboardListener(this));
  }

  public void setListener(OnKeyboardListener listener) {
    this.listener = listener;
  }

  /**
   * Contains callbacks for when the soft keyboard is shown and hidden.
   */
  public static interface OnKeyboardListener {
    void onKeyboardShown(int keyboardHeight);

    void onKeyboardHidden(int keyboardHeight);
  }
}
