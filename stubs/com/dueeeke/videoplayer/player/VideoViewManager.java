// Stand-in for DKPlayer 3.0 (com.dueeeke.videoplayer), which no registry serves: only the members this app calls.
package com.dueeeke.videoplayer.player;

/** Keeps the config and the VideoView that started last, which pause/resume/release act on. */
public class VideoViewManager {
    private static VideoViewManager sInstance;
    private static VideoViewConfig sConfig;
    private VideoView<?> current;

    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
    }

    public static synchronized VideoViewManager instance() {
        if (sInstance == null) sInstance = new VideoViewManager();
        return sInstance;
    }

    void setCurrentVideoPlayer(VideoView<?> videoView) {
        if (current != null && current != videoView) current.release();
        current = videoView;
    }

    public void pause() {
        if (current != null) current.pause();
    }

    public void resume() {
        if (current != null) current.resume();
    }

    public void release() {
        if (current != null) current.release();
        current = null;
    }
}
