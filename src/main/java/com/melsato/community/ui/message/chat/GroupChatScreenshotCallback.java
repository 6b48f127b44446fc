/*
 * When a screenshot is detected, logs the file path and asks GroupChatActivity to send its
 * screenshot notice.
 */
package com.melsato.community.ui.message.chat;

import android.util.Log;

import com.melsato.community.utils.screenshot.ScreenshotHelper;

class GroupChatScreenshotCallback implements ScreenshotHelper.ScreenshotListener {
  final GroupChatActivity activity;

  GroupChatScreenshotCallback(GroupChatActivity target) {
    activity = target;
  }

  @Override
  public void onScreenshotTaken(String path) {
    Log.e("------msg", "BaseActivity -> onShot: 获得截图路径：" + path);
    // The path is only logged; sendScreenshotNotice receives nothing from it.
    activity.sendScreenshotNotice();
  }
}
