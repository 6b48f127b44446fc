package com.melsato.community.utils;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;

/**
 * Starts the repeating preview once the preview session has been configured.
 */
class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    final CameraRecorder camera;

    CaptureSessionCallback(CameraRecorder camera) {
        this.camera = camera;
    }

    @Override
    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        // The camera is already closed
        if (camera.cameraDevice == null) {
            return;
        }
        // When the session is ready, we start displaying the preview.
        camera.captureSession = cameraCaptureSession;
        // Focus and flash go onto the builder before build(). A built request is fixed, so later
        // builder changes need another build.
        try {
            // Auto focus for camera preview.
            camera.applyAutoFocus(camera.previewRequestBuilder);
            // Auto flash for camera preview.
            camera.applyAeMode(camera.previewRequestBuilder);

            // Finally, we start displaying the camera preview.
            camera.previewRequest = camera.previewRequestBuilder.build();
            // Per-frame results go to captureCallback on the background handler.
            camera.captureSession.setRepeatingRequest(camera.previewRequest, camera.captureCallback, camera.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed configuration is ignored: no preview starts and captureSession keeps its old value.
     */
    @Override
    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {

    }
}
