/*
 * Lets CameraSession callers work on a CameraRecorder's live state: it reads the characteristics
 * of the recorder's current camera ID, re-submits the preview request and edits the crop region.
 * setCropRegion only changes the request builder, so a new crop takes effect only when
 * applyRepeatingRequest rebuilds and re-submits the request.
 */
package com.melsato.community.utils;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import com.melsato.community.camera.CameraSession;

class CameraRequestHelper  implements CameraSession {
    final CameraRecorder camera;
    CameraRequestHelper(CameraRecorder camera) {
        this.camera = camera;
    }
    @Override
    public CameraCharacteristics getCharacteristics() throws CameraAccessException {
        return camera.cameraManager.getCameraCharacteristics(camera.cameraId);
    }

    @Override
    public void applyRepeatingRequest() throws CameraAccessException {
        // Does nothing until the builder, session and callback all exist, for example before the
        // capture session is configured.
        if (camera.previewRequestBuilder != null && camera.captureSession != null && camera.captureCallback != null) {
            camera.captureSession.setRepeatingRequest(camera.previewRequestBuilder.build(), camera.captureCallback, camera.backgroundHandler);
        }
    }

    @Override
    public void setCropRegion(Rect rect) {
        // With no builder yet, the crop rectangle is dropped rather than stored.
        if (camera.previewRequestBuilder != null) {
            camera.previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, rect);
        }
    }
}
