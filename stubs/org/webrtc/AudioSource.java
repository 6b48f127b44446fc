// Stand-in for WebRTC's Java API (org.webrtc, served only with native code that can't load here): only the members this app calls; no media.
package org.webrtc;

/** A microphone source: there is no media, so it holds nothing. */
public class AudioSource {
    AudioSource() {
    }

    public void dispose() {
    }
}
