// Stand-in for the WeiXinRecorded module (com.zhaoss.weixinrecorded), which no registry serves: only the members this app calls.
package com.zhaoss.weixinrecorded.util;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

/** Opens a Camera1 preview (NV21) on the holder and passes every preview frame to the preview callback. */
public class CameraHelp {
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private int cameraId, width = 1280, height = 720;

    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
        if (camera != null) camera.setPreviewCallback(previewCallback);
    }

    public void openCamera(Activity activity, int cameraId, SurfaceHolder surfaceHolder) {
        release();
        this.cameraId = cameraId;
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size != null) {
                width = size.width;
                height = size.height;
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
        } catch (Exception e) {
            release();
        }
    }

    public void callFocusMode() {
        if (camera == null) return;
        try {
            camera.autoFocus(null);
        } catch (RuntimeException ignored) {
        }
    }

    public void release() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
