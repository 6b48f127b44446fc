/*
 * Logs every camera event of the call's capturer under the "VideoChat" tag and changes no state;
 * the client reference is kept but not read here.
 */
package com.melsato.community.utils.videoChat;

import android.util.Log;

import org.webrtc.VideoCapturerAndroid;

/**
 * Camera events of the call's video capturer; only logged.
 */
class CameraEventsListener implements VideoCapturerAndroid.CameraEventsHandler {
    final VideoChatClient client;

    CameraEventsListener(VideoChatClient client) {
        this.client = client;
    }

    @Override
    public void onCameraError(String errorDescription) {
        Log.e("VideoChat", "camera error: " + errorDescription);
    }

    @Override
    public void onCameraFreezed(String errorDescription) {
        Log.e("VideoChat", "camera freezed: " + errorDescription);
    }

    @Override
    public void onCameraOpening(int cameraId) {
        // cameraId is the camera index the capturer reports as it opens.
        Log.e("VideoChat", "camera opening: " + cameraId);
    }

    @Override
    public void onFirstFrameAvailable() {
        Log.e("VideoChat", "first camera frame");
    }

    @Override
    public void onCameraClosed() {
        Log.e("VideoChat", "camera closed");
    }
}
