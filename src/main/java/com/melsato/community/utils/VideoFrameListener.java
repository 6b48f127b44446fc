package com.melsato.community.utils;

import android.media.Image;
import android.media.ImageReader;

/**
 * Takes each YUV frame that the video frame reader offers and closes it at once. The reader holds
 * at most 2 frames, so frames that are never closed would stall the recording session.
 */
class VideoFrameListener implements ImageReader.OnImageAvailableListener {
    final CameraRecorder camera;

    VideoFrameListener(CameraRecorder camera) {
        this.camera = camera;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // acquireLatestImage drops older queued frames and returns null when none is queued.
        Image image = reader.acquireLatestImage();
        if (image != null) {
            image.close();
        }
    }
}
