/*
 * Ties the TextureView surface lifecycle to the recorder: an available surface opens the camera at
 * its size, and a size change recomputes the transform. Returning true from
 * onSurfaceTextureDestroyed tells the view to release the SurfaceTexture itself.
 */
package com.melsato.community.utils;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

class PreviewTextureListener implements TextureView.SurfaceTextureListener {
    final CameraRecorder camera;

    PreviewTextureListener(CameraRecorder camera) {
        this.camera = camera;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        camera.openCamera(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        camera.configureTransform(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
