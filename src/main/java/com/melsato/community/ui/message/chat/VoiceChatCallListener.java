/*
 * Handles the result of the voice chat permission request.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.utils.PermissionManager;

import org.webrtc.VideoRendererGui;

class VoiceChatCallListener implements PermissionManager.PermissionCallback {
  final VoiceChatActivity activity;

  VoiceChatCallListener(VoiceChatActivity target) {
    activity = target;
  }

  @Override
  public void onDenied() {
    activity.finish();
  }

  @Override
  public void onGranted() {
    VideoRendererGui.setView(activity.glView, activity.uiUpdateRunnable);
  }
}
