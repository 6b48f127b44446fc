/*
 * Connects a TextureView's surface to ShortVideoEditActivity's playback. When the surface becomes
 * available, it is stored on the activity and passed to initMediaPlay; size changes and updates
 * are ignored.
 */
package com.melsato.community.ui.video;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    final ShortVideoEditActivity activity;

    VideoSurfaceListener(ShortVideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        activity.surfaceTexture = surfaceTexture;
        activity.initMediaPlay(surfaceTexture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the SurfaceTexture itself when it is
        // destroyed, which leaves that release to the app.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
}
