/*
 * Reacts to VideoChatClient events for a voice call. A remote stream marks the activity as ringing
 * and timing, starts its heartbeat and shows the voice controls on the UI thread; a removed peer
 * toasts its string and finishes the activity; onConnected clears timerRunning and calls
 * disconnectClick; local streams and room closing are ignored.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.utils.videoChat.VideoChatClient;

import org.webrtc.MediaStream;

class VoiceChatCallListener2 implements VideoChatClient.VideoChatListener {
    final VoiceChatActivity activity;

    VoiceChatCallListener2(VoiceChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocalStream(MediaStream mediaStream, String toId) {
    }

    @Override
    public void onRemoteStream(MediaStream mediaStream, String toId) {
        this.activity.ringing = true;
        this.activity.startHeartbeat();
        this.activity.timerRunning = true;
        this.activity.runOnUiThread(new VoiceChatShowVoiceSetRunnable(this));
    }

    @Override
    public void onPeerRemoved(String string) {
        this.activity.runOnUiThread(new VoiceChatToastRunnable(this, string));
        this.activity.finish();
    }

    @Override
    public void onConnected() {
        this.activity.timerRunning = false;
        this.activity.disconnectClick();
    }

    @Override
    public void onRoomClosed(int cause) {

    }
}
