/*
 * As a Runnable, applies the stored Matrix to the recorder's TextureView transform on whichever
 * thread runs it.
 */
package com.melsato.community.utils;

import android.graphics.Matrix;

class MatrixApplier implements Runnable {
    final CameraRecorder camera;
    final Matrix matrix;

    MatrixApplier(CameraRecorder camera, Matrix matrix) {
        this.camera = camera;
        this.matrix = matrix;
    }

    @Override
    public void run() {
        camera.textureView.setTransform(matrix);
    }
}
