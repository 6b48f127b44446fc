// Stand-in for WebRTC's Java API (org.webrtc, served only with native code that can't load here): only the members this app calls; no media.
package org.webrtc;

/** One ICE candidate: the media line it belongs to (mid and index) and its candidate line. */
public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }
}
