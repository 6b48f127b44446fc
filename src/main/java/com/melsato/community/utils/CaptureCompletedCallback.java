/*
 * Calls the recorder's lockFocus after every capture that completes in a session using this
 * callback, so each finished frame result triggers it.
 */
package com.melsato.community.utils;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

class CaptureCompletedCallback extends CameraCaptureSession.CaptureCallback {
    final CameraRecorder camera;

    CaptureCompletedCallback(CameraRecorder camera) {
        this.camera = camera;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {

        camera.lockFocus();
    }
}
