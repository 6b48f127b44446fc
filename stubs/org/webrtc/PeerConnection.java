// Stand-in for WebRTC's Java API (org.webrtc, served only with native code that can't load here): only the members this app calls; no media.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One connection to a remote peer. Descriptions are plain SDP text listing the added streams' tracks
 * ("m=audio" / "m=video", each followed by "a=msid:<stream> <track>"); setting the local one gathers one host
 * candidate per media line. Once both descriptions are set and a remote candidate has come, the connection reports
 * itself connected and hands the streams the remote description lists to the observer.
 */
public class PeerConnection {
    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum IceGatheringState {
        NEW, GATHERING, COMPLETE
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    private static final AtomicInteger nextPort = new AtomicInteger(50000);
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private int remoteCandidates;
    private boolean connected;
    private boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    /**
     * Calls back at once on the caller's thread and ignores the constraints; WebRTC reports the
     * created description asynchronously on its signaling thread.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, describe()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null) {
            sdpObserver.onCreateFailure("No remote offer to answer.");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, describe()));
    }

    /**
     * Never calls onSignalingChange and synchronously reports one loopback host candidate per m=
     * line; WebRTC changes the signaling state and gathers real network candidates asynchronously.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        int index = 0;
        for (String line : sdp.description.split("\r\n")) {
            if (line.startsWith("m=")) {
                observer.onIceCandidate(new IceCandidate(line.substring(2).split(" ")[0], index++,
                        "candidate:" + index + " 1 udp 2122260223 127.0.0.1 " + nextPort.getAndIncrement() + " typ host"));
            }
        }
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        connectIfReady();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        connectIfReady();
    }

    /**
     * Counts any candidate and returns true even before a remote description is set; WebRTC
     * returns false when a candidate cannot be applied.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        remoteCandidates++;
        connectIfReady();
        return true;
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void close() {
        closed = true;
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
    }

    /** SDP text listing each added stream's tracks, audio lines before video lines. */
    private String describe() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + System.identityHashCode(this) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=msid:").append(stream.label).append(' ').append(track.id).append("\r\n");
            }
            for (VideoTrack track : stream.videoTracks) {
                sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 100\r\na=msid:").append(stream.label).append(' ').append(track.id).append("\r\n");
            }
        }
        return sdp.toString();
    }

    /**
     * Jumps straight to CONNECTED without CHECKING and only then reports remote streams; WebRTC
     * runs connectivity checks and reports remote streams when the remote description is applied.
     */
    private synchronized void connectIfReady() {
        if (connected || closed || localDescription == null || remoteDescription == null || remoteCandidates == 0) {
            return;
        }
        connected = true;
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        MediaStream stream = null;
        String kind = null;
        for (String line : remoteDescription.description.split("\r?\n")) {
            if (line.startsWith("m=")) {
                kind = line.substring(2).split(" ")[0];
            } else if (line.startsWith("a=msid:")) {
                String[] ids = line.substring(7).split(" ");
                if (stream == null || !stream.label.equals(ids[0])) {
                    if (stream != null) {
                        observer.onAddStream(stream);
                    }
                    stream = new MediaStream(ids[0]);
                }
                if ("video".equals(kind)) {
                    stream.addTrack(new VideoTrack(ids[1]));
                } else {
                    stream.addTrack(new AudioTrack(ids[1]));
                }
            }
        }
        if (stream != null) {
            observer.onAddStream(stream);
        }
    }
}
