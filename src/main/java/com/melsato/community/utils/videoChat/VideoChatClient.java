/*
 * Runs a WebRTC video chat in a room, with signaling over the shared Socket.IO socket from
 * SocketManager. startVideoChat registers the socket handlers and then emits __join. The
 * package-level methods build peers, local media and offers. State shared between them is the
 * peers map keyed by remote socket id, the factory and localStream. createPeerConnection returns
 * null while factory is null, so factory must be set before addPeers; createLocalStream must run
 * before addStreamToPeers, and createOffers needs every holder to have a connection.
 */
package com.melsato.community.utils.videoChat;

import android.content.Context;

import com.melsato.community.session.SocketManager;

import io.socket.client.Socket;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoCapturerAndroid;
import org.webrtc.VideoSource;

public class VideoChatClient {

    /**
     * Built lazily on the first createPeerConnection call with one STUN and one TURN entry, then
     * reused for every later connection.
     */
    private LinkedList<PeerConnection.IceServer> iceServers;
    private AudioSource audioSource;
    private VideoSource videoSource;
    private VideoCapturer videoCapturer;

    Context context;
    VideoChatListener listener;
    VideoChatConfig config;
    PeerConnectionFactory factory;
    /**
     * Set by createLocalStream and cleared by closeRoom; addStreamToPeers adds nothing while it is
     * null.
     */
    MediaStream localStream; // 本地媒体流
    /**
     * Keyed by remote socket id; a repeated id in addPeers replaces the earlier holder in the map.
     */
    HashMap<String, PeerConnectionHolder> peers = new HashMap<>();
    private VideoCapturerAndroid androidCapturer;

    private boolean[] mediaEnabled = new boolean[2];
    private int pendingCount = 0;
    private String roomId;
    String streamId;
    /**
     * One instance for the client's lifetime, so the object given to on in registerSocketListeners
     * is the same one off receives.
     */
    private final GiftNoticeListener giftNoticeListener = new GiftNoticeListener(this);


    public VideoChatClient(Context context,
                           VideoChatConfig config,
                           VideoChatListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    /**
     * onLocalStream is called from createLocalStream and onRemoteStream from a holder's
     * onAddStream, tagged with that peer's socket id.
     */
    public interface VideoChatListener {
        public void onLocalStream(MediaStream localStream, String streamId);

        public void onRemoteStream(MediaStream remoteStream, String socketId);

        public void onPeerRemoved(String socketId);

        public void onRoomClosed(int duration);

        public void onConnected();
    }


    /**
     * 开始连接
     */
    public void startVideoChat(String roomId, int roomType) {
        this.roomId = roomId;
        //注册监听
        this.registerSocketListeners();
        //加入房间
        joinRoom(roomId, roomType);
    }

    /**
     * 加入房间
     */
    private void joinRoom(String roomId, int roomType) {
        // The return value is dropped; the socket is read from the static field.
        SocketManager.getInstance();
        Socket socket = SocketManager.socket;
        JSONObject obj = new JSONObject();
        // A JSONException is only printed, and __join is still emitted with whatever fields were
        // set.
        try {
            obj.put("room", roomId);
            obj.put("room_type", roomType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server's acknowledgement is handled by JoinRoomAck, which holds this client.
        socket.emit("__join", obj, new JoinRoomAck(this));
    }

    /**
     * 释放连接状态
     */
    public void release() {
        // Every connection is closed before the map is cleared; the sources, capturer and factory
        // are then disposed and set to null.
        if (peers != null) {
            for (PeerConnectionHolder holder : peers.values()) {
                if (holder.peerConnection != null) {
                    holder.peerConnection.close();
                }
            }
            peers.clear();
            // Each field is nulled after dispose, so a second release call does nothing further.
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (videoCapturer != null) {
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
        }
    }

    /**
     * 相机前置、后置切换
     */
    public void switchCamera() {
        // androidCapturer is set only by createVideoCapturer, which runs when createLocalStream
        // finds config.videoEnabled true; the outcome goes to CameraSwitchListener.
        androidCapturer.switchCamera(new CameraSwitchListener(this));
    }

    /**
     * 监听对方取消呼叫
     */
    public void cancelCall() {
        SocketManager.getInstance();
        // Only registers a handler for cancelVideoChat; removeSocketListeners later removes it.
        SocketManager.socket.on("cancelVideoChat", new CancelVideoChatListener(this));
    }

    /**
     * 注册监听事件
     */
    public void registerSocketListeners() {
        SocketManager.getInstance();
        io.socket.emitter.Emitter socket = SocketManager.socket;
        // Each event name maps to a listener that holds this client; removeSocketListeners
        // unregisters handlers by these same names, and giftNotice's by its listener alone, as
        // the session keeps a giftNotice handler of its own.
        socket.on("_peers", new PeersListener(this));
        socket.on("_ice_candidate", new IceCandidateListener(this));
        socket.on("_new_peer", new NewPeerListener(this));
        socket.on("_remove_peer", new RemovePeerListener(this));
        socket.on("_offer", new OfferListener(this));
        socket.on("_answer", new AnswerListener(this));
        socket.on("giftNotice", giftNoticeListener);
    }

    /**
     * 取消各个监听事件
     */
    public void removeSocketListeners() {
        SocketManager.getInstance();
        io.socket.emitter.Emitter socket = SocketManager.socket;
        // off with only an event name removes every handler for that event, not just the ones
        // added here.
        socket.off("_peers");
        socket.off("_ice_candidate");
        socket.off("_new_peer");
        socket.off("_remove_peer");
        socket.off("_offer");
        socket.off("_answer");
        socket.off("giftNotice", giftNoticeListener);
        socket.off("cancelVideoChat");
    }

    /**
     * 关闭房间
     */
    public void closeRoom(int roomType, int duration) {
        // With localStream cleared, a later addStreamToPeers adds nothing.
        localStream = null;
        JSONObject obj = new JSONObject();
        try {
            obj.put("room_type", roomType);
            // duration is sent as a string while room_type stays a number, e.g. 125 becomes "125".
            obj.put("duration", duration + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SocketManager.getInstance();
        SocketManager.socket.emit("closeRoom", obj);
        // factory is nulled here without dispose, so later createPeerConnection calls return null.
        factory = null;
    }

    /**
     * Expects an entry for socketId, since the holder is dereferenced directly; the connection is
     * closed before the entry is removed.
     */
    final void removePeer(String socketId) {
        PeerConnectionHolder peer = peers.get(socketId);
        PeerConnection peerConnection = peer.peerConnection;
        if (peerConnection != null) {
            peerConnection.close();
        }
        peers.remove(socketId);
    }

    /**
     * The parameter shadows the field, so the map is reached through this.peers; ids that fail
     * getString are skipped, and ["a","b"] yields two holders, each with its connection created at
     * once.
     */
    final void addPeers(JSONArray peers) {
        for (int i = 0; i < peers.length(); i++) {
            String id = null;
            try {
                id = peers.getString(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //创建PeerConnectionHolder
            if (id != null) {
                PeerConnectionHolder pc = new PeerConnectionHolder(id);
                this.peers.put(id, pc);
            }
        }
    }

    private PeerConnection createPeerConnection(String socketId, PeerConnectionHolder holder) {

        // A holder created while factory is null keeps a null connection.
        if (null == factory) { // 如果 factory 为空，则直接返回
            return null;
        }
        if (null == iceServers) {
            iceServers = new LinkedList<>();
            iceServers.add(new PeerConnection.IceServer("stun:media.example:3478"));
            iceServers.add(new PeerConnection.IceServer("turn:media.example:3478", "TURN_USERNAME", "TURN_PASSWORD"));
        }
        // The holder is passed as observer, so ICE and stream events for this connection reach
        // that holder with its socket id.
        return factory.createPeerConnection(iceServers, createPeerConstraints(), holder);
    }

    private MediaConstraints createPeerConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.optional.add(
                new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        return constraints;
    }

    /**
     * One per remote peer; it serves as the SDP observer for createOffer and setLocalDescription
     * and as the connection observer, and its socketId addresses every message it sends.
     */
    class PeerConnectionHolder implements SdpObserver, PeerConnection.Observer {
        PeerConnection peerConnection; // PeerConnection对象
        private String socketId;

        public PeerConnectionHolder(String socketId) {
            this.socketId = socketId;
            // Runs during construction with this as observer, so the connection may be null when
            // factory is.
            this.peerConnection = createPeerConnection(socketId, this);
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {

        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {

        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        }

        /**
         * 连接成功，远端流事件
         */
        @Override
        public void onAddStream(MediaStream mediaStream) {
            listener.onRemoteStream(mediaStream, socketId);
        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {
            // Losing the remote stream drops the whole peer, closing its connection.
            removePeer(socketId);
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {

        }

        @Override
        public void onRenegotiationNeeded() {

        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            JSONObject payload = new JSONObject();
            try {
                // sdpMid goes out as id, sdpMLineIndex as label and the candidate text as
                // candidate, with socketId naming the remote peer.
                payload.put("id", iceCandidate.sdpMid);
                payload.put("label", iceCandidate.sdpMLineIndex);
                payload.put("candidate", iceCandidate.sdp);
                payload.put("socketId", socketId);
                SocketManager.getInstance();
                SocketManager.socket.emit("__ice_candidate", payload);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * offer 和 answer 成功后被调用
         */
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // The holder also observes setLocalDescription, so its empty onSetSuccess and
            // onSetFailure receive the result.
            this.peerConnection.setLocalDescription(this, sdp); // 设置描述
            JSONObject payload = new JSONObject();
            JSONObject description = new JSONObject();
            // type 为 offer 或者 answer
            String type = sdp.type.canonicalForm();
            try {
                description.put("type", type);
                description.put("sdp", sdp.description);
                payload.put("socketId", socketId);
                payload.put("sdp", description);
                // The event name follows the type: offer gives __offer and answer gives __answer,
                // with payload {socketId, sdp: {type, sdp}}.
                String event = "__" + type;
                SocketManager.getInstance();
                SocketManager.socket.emit(event, payload);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onSetSuccess() {

        }

        @Override
        public void onCreateFailure(String s) {

        }

        @Override
        public void onSetFailure(String s) {

        }
    }

    /**
     * 创建视频采集器
     */
    private VideoCapturer createVideoCapturer() {
        // Picks the front camera when Camera2Enumerator.isSupported() is true, otherwise the back
        // camera.
        androidCapturer = VideoCapturerAndroid.create(
                Camera2Enumerator.isSupported() ?
                        CameraEnumerationAndroid.getNameOfFrontFacingDevice() :
                        CameraEnumerationAndroid.getNameOfBackFacingDevice(),
                this.cameraEventsHandler);
        // Kept in two fields: androidCapturer for switchCamera and videoCapturer for disposal in
        // release.
        this.videoCapturer = androidCapturer;
        return this.videoCapturer;
    }

    /**
     * 摄像头事件监听
     */
    private VideoCapturerAndroid.CameraEventsHandler cameraEventsHandler = new CameraEventsListener(this);

    /**
     * 创建视频配置
     */
    private MediaConstraints createVideoConstraints() {
        MediaConstraints mediaConstraints = new MediaConstraints();
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("maxHeight", Integer.toString(config.height)));
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("maxWidth", Integer.toString(config.width)));
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("maxFrameRate", Integer.toString(config.frameRate)));
        // Min and max frame rate both take config.frameRate, pinning the rate, e.g. 15 gives "15"
        // for both.
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("minFrameRate", Integer.toString(config.frameRate)));
        return mediaConstraints;
    }

    final MediaConstraints createOfferConstraints() {
        MediaConstraints offerConstraints = new MediaConstraints();
        // Both receive flags are mandatory, so offers ask for remote audio and video even when
        // local video is disabled.
        offerConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        offerConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        return offerConstraints;
    }

    /**
     * 创建本地流，这是重点
     * 这里的时候，创建视频和音频轨道
     */
    final void createLocalStream() {
        // 此时才 初始化 流和轨道
        localStream = factory.createLocalMediaStream("ARDAMS");
        // 视频轨道
        if (config.videoEnabled) {
            // The video source and capturer are created only when config.videoEnabled is true.
            videoSource = factory.createVideoSource(createVideoCapturer(), createVideoConstraints());
            localStream.addTrack(factory.createVideoTrack("ARDAMSv0", videoSource));
        }
        // Needs a non-null factory, as it is dereferenced without a check; the audio track is
        // added in every case.
        audioSource = factory.createAudioSource(new MediaConstraints());
        localStream.addTrack(factory.createAudioTrack("ARDAMSa0", audioSource));
        // streamId is passed as it stands.
        listener.onLocalStream(localStream, streamId);
    }

    /**
     * 为每个peerconnection 创建offer
     */
    final void createOffers() {
        for (Map.Entry<String, PeerConnectionHolder> entry : peers.entrySet()) {
            PeerConnectionHolder pcAux = entry.getValue();
            // Each offer completes in that holder's onCreateSuccess, which sets the local
            // description and emits __offer; a holder with a null connection is dereferenced here.
            pcAux.peerConnection.createOffer(pcAux, createOfferConstraints()); // 去创建offer，此时onCreateSuccess 被触发
        }
    }

    /**
     * 向每个PeerConnection添加本地stream。
     */
    final void addStreamToPeers() {
        for (Map.Entry<String, PeerConnectionHolder> entry : peers.entrySet()) {
            PeerConnection peerConnection = entry.getValue().peerConnection;
            // localStream is checked per entry; when it is null no peer receives a stream.
            if (localStream != null) {
                peerConnection.addStream(localStream); // 添加流
            }
        }
    }
}
