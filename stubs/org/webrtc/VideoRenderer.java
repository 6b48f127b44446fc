// Stand-in for WebRTC's Java API (org.webrtc, served only with native code that can't load here): only the members this app calls; no media.
package org.webrtc;

/** Draws a video track through its callbacks (an area of the GL view made by VideoRendererGui). */
public class VideoRenderer {
    /** Where a track's frames go; nothing is drawn without media. */
    public interface Callbacks {
    }

    final Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}
