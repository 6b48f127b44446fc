// Stand-in for WebRTC's Java API (org.webrtc, served only with native code that can't load here): only the members this app calls; no media.
package org.webrtc;

import java.util.LinkedList;

/** A video track of a stream, known by its id, with the renderers that draw it. */
public class VideoTrack {
    final String id;
    final LinkedList<VideoRenderer> renderers = new LinkedList<>();

    VideoTrack(String id) {
        this.id = id;
    }

    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
    }

    public void removeRenderer(VideoRenderer renderer) {
        renderers.remove(renderer);
    }
}
