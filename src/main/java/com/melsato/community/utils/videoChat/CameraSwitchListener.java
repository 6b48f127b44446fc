/*
 * Logs the outcome of a camera switch under the "VideoChat" tag: whether the front camera is now
 * in use, or the error text. No state changes and the client field is not read.
 */
package com.melsato.community.utils.videoChat;

import android.util.Log;

import org.webrtc.VideoCapturerAndroid;

/**
 * Result of switchCamera; only logged.
 */
class CameraSwitchListener implements VideoCapturerAndroid.CameraSwitchHandler {
    final VideoChatClient client;

    CameraSwitchListener(VideoChatClient client) {
        this.client = client;
    }

    @Override
    public void onCameraSwitchDone(boolean isFrontCamera) {
        Log.e("VideoChat", "camera switched, front: " + isFrontCamera);
    }

    @Override
    public void onCameraSwitchError(String errorDescription) {
        Log.e("VideoChat", "camera switch failed: " + errorDescription);
    }
}
