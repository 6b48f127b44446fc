/*
 * Reacts to camera device state changes for a CameraRecorder. When the device opens, it is stored
 * on the recorder, the preview session is built and the touch listener is installed. If that setup
 * throws, or the device disconnects or reports an error, the device is closed and the recorder's
 * reference is cleared.
 */
package com.melsato.community.utils;

import android.hardware.camera2.CameraDevice;

class CameraDeviceCallback extends CameraDevice.StateCallback {
    final CameraRecorder camera;

    CameraDeviceCallback(CameraRecorder camera) {
        this.camera = camera;
    }

    @Override
    public void onOpened(CameraDevice cameraDevice) {
        // Stored on the recorder before the session and touch-listener setup calls below run.
        camera.cameraDevice = cameraDevice;
        try {
            // Creates a CameraCaptureSession for camera preview.
            camera.createCameraPreviewSession();
            camera.setupTouchListener();

        } catch (Exception e) {
            e.printStackTrace();
            // Close the camera device and reset related variables in case of an exception.
            cameraDevice.close();
            // Clearing the reference makes CaptureSessionCallback.onConfigured return early
            // instead of starting a preview on a closed device.
            camera.cameraDevice = null;
        }

    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
        cameraDevice.close();
        camera.cameraDevice = null;
    }

    @Override
    public void onError(CameraDevice cameraDevice, int i) {
        cameraDevice.close();
        camera.cameraDevice = null;
    }
}
