// Stand-in for WebRTC's Java API (org.webrtc, served only with native code that can't load here): only the members this app calls; no media.
package org.webrtc;

import android.hardware.Camera;

/**
 * Captures from one android.hardware.Camera (Robolectric's shadow in tests), named as CameraEnumerationAndroid names
 * them; the camera opens and previews once a video source is made from this capturer. Frames go nowhere.
 */
public class VideoCapturerAndroid extends VideoCapturer {
    public interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(int cameraId);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    private final CameraEventsHandler eventsHandler;
    private int cameraId;
    private Camera camera;

    private VideoCapturerAndroid(int cameraId, CameraEventsHandler eventsHandler) {
        this.cameraId = cameraId;
        this.eventsHandler = eventsHandler;
    }

    /** A null or empty name means camera 0, as "Camera 1, Facing front, …" means camera 1. */
    public static VideoCapturerAndroid create(String name, CameraEventsHandler eventsHandler) {
        int id = name == null || name.isEmpty() ? 0 : Integer.parseInt(name.replaceAll("^Camera (\\d+),.*", "$1"));
        return new VideoCapturerAndroid(id, eventsHandler);
    }

    @Override
    void startCapture() {
        eventsHandler.onCameraOpening(cameraId);
        try {
            camera = Camera.open(cameraId);
            camera.startPreview();
        } catch (RuntimeException e) {
            eventsHandler.onCameraError(e.getMessage());
            return;
        }
        eventsHandler.onFirstFrameAvailable();
    }

    /** Closes the camera. */
    @Override
    public void dispose() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            eventsHandler.onCameraClosed();
        }
    }

    /** Closes this camera and opens the next one; an error when the device has only one. */
    public void switchCamera(CameraSwitchHandler switchHandler) {
        int count = Camera.getNumberOfCameras();
        if (count < 2) {
            switchHandler.onCameraSwitchError("No camera to switch to.");
            return;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            eventsHandler.onCameraClosed();
        }
        cameraId = (cameraId + 1) % count;
        startCapture();
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        switchHandler.onCameraSwitchDone(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
    }
}
