// Stand-in for WebRTC's Java API (org.webrtc, served only with native code that can't load here): only the members this app calls; no media.
package org.webrtc;

/** Named by PeerConnection.Observer only: no data channel is ever opened. */
public class DataChannel {
}
