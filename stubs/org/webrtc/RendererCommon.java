// Stand-in for WebRTC's Java API (org.webrtc, served only with native code that can't load here): only the members this app calls; no media.
package org.webrtc;

/** How a renderer fits a frame into its area. */
public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }
}
