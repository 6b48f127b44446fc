/*
 * Handles the result of the video-chat permission request. Denial closes the activity, and a grant
 * attaches the GL view and creates the local and remote renderers.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.utils.PermissionManager;

import org.webrtc.VideoRenderer;
import org.webrtc.VideoRendererGui;

class VideoCallbackListener implements PermissionManager.PermissionCallback {
    final VideoChatActivity activity;

    VideoCallbackListener(VideoChatActivity activity) {
        this.activity = activity;
    }

    // 申请失败
    @Override
    public void onDenied() {
        activity.finish();
    }

    // 申请成功
    @Override
    public void onGranted() {
        // 一些初始化
        VideoRendererGui.setView(activity.glView, activity.uiRunnable);
        // Positions are percent of the GL view. Local fills 0 to 100 both ways. Remote starts at x
        // 66, y 0 with size 33 by 25, so it ends at 99 across. Only remote is mirrored.
        activity.localCallbacks = VideoRendererGui.create(0, 0, 100, 100, activity.scalingType, false);
        activity.remoteCallbacks = VideoRendererGui.create(66, 0, 33, 25, activity.scalingType, true);
        activity.localRenderer = new VideoRenderer(activity.localCallbacks);
        activity.remoteRenderer = new VideoRenderer(activity.remoteCallbacks);
    }
}
