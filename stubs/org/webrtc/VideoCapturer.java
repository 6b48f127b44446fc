// Stand-in for WebRTC's Java API (org.webrtc, served only with native code that can't load here): only the members this app calls; no media.
package org.webrtc;

/** A video capturer; VideoCapturerAndroid is the one this app makes. */
public class VideoCapturer {
    void startCapture() {
    }

    public void dispose() {
    }
}
