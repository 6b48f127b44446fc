/*
 * Runnable holding a VideoGLSurfaceView whose run method does nothing.
 */
package com.melsato.community.utils.videoChat;

class VideoViewRunnable implements Runnable {

    final VideoGLSurfaceView view;

    VideoViewRunnable(VideoGLSurfaceView view) {
        this.view=view;
    }

    @Override
    public void run() {
    }
}
