// Stand-in for WebRTC's Java API (org.webrtc, served only with native code that can't load here): only the members this app calls; no media.
package org.webrtc;

/** An audio track of a stream, known by its id. */
public class AudioTrack {
    final String id;

    AudioTrack(String id) {
        this.id = id;
    }
}
