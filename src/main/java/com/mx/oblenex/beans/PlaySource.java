package com.mx.oblenex.beans;

import android.net.Uri;

import java.util.Map;

/**
 * One thing to play: the uri with the headers sent when it is fetched, a title for the top bar, and
 * four flags in constructor order: turn to landscape in full screen, loop, remember the position,
 * live (no pause, no seek).
 */
public class PlaySource {
    private final Uri playUri;
    private final String title;
    private final Map<String, String> headers;
    private final boolean changeOrientationWhenFullScreen;
    private final boolean looping;
    private final boolean saveProgress;
    private final boolean liveSource;

    public PlaySource(Uri playUri, String title, Map<String, String> headers,
                      boolean changeOrientationWhenFullScreen, boolean looping,
                      boolean saveProgress, boolean liveSource) {
        this.playUri = playUri;
        this.title = title;
        this.headers = headers;
        this.changeOrientationWhenFullScreen = changeOrientationWhenFullScreen;
        this.looping = looping;
        this.saveProgress = saveProgress;
        this.liveSource = liveSource;
    }

    public Uri getPlayUri() {
        return playUri;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isChangeOrientationWhenFullScreen() {
        return changeOrientationWhenFullScreen;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean enableSaveProgress() {
        return saveProgress;
    }

    public boolean isLiveSource() {
        return liveSource;
    }
}
