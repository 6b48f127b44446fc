/*
 * Once the video session is configured, this stores it on the recorder and refreshes the preview
 * with the given builder. It then starts the MediaRecorder and marks recording as active. If
 * configuration fails, a short toast is shown when a context exists.
 */
package com.melsato.community.utils;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.widget.Toast;

import androidx.annotation.NonNull;

class PreviewSessionCallback extends CameraCaptureSession.StateCallback {
    final CameraRecorder camera;
    final CaptureRequest.Builder requestBuilder;

    PreviewSessionCallback(CameraRecorder camera, CaptureRequest.Builder requestBuilder) {
        this.camera = camera;
        this.requestBuilder = requestBuilder;
    }

    @Override
    public void onConfigured(@NonNull CameraCaptureSession session) {
        camera. captureSession = session;
        camera.updatePreview(requestBuilder);

        // Start recording
        camera.mediaRecorder.start();


        // Set only after start returns, so if start throws, the flag keeps its old value.
        camera.isRecordingVideo=true;
    }

    @Override
    public void onConfigureFailed(@NonNull CameraCaptureSession session) {
        if (null != camera.context) {
            Toast.makeText(camera.context, "Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
