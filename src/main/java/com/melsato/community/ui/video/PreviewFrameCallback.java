/*
 * Routes each camera preview frame. A pending photo request takes precedence and consumes the
 * frame; otherwise, while recording, the frame goes to the recorder's frame listener.
 */
package com.melsato.community.ui.video;

import android.hardware.Camera;

class PreviewFrameCallback implements Camera.PreviewCallback {

    final PostShortVideoActivity activity;

    PreviewFrameCallback(PostShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (activity.takePhoto.get()) {
            // Clearing the flag first means only one frame becomes a photo.
            activity.takePhoto.set(false);
            activity.shotPhoto(data);
        } else if (activity.recording.get()) {
            if (activity.frameListener != null) activity.frameListener.onPreviewFrame(data);
        }
    }
}
