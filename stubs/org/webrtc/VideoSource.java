// Stand-in for WebRTC's Java API (org.webrtc, served only with native code that can't load here): only the members this app calls; no media.
package org.webrtc;

/** A camera source: its capturer runs the camera (Robolectric's shadow) from creation on. */
public class VideoSource {
    final VideoCapturer capturer;

    VideoSource(VideoCapturer capturer) {
        this.capturer = capturer;
    }

    public void dispose() {
    }
}
