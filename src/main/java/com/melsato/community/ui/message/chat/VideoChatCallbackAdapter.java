/*
 * Turns video chat client events into changes on the video chat screen. It updates the screen's
 * call fields and posts UI work to the main thread through small runnables. A remote stream marks
 * the call active and starts the heartbeat. A removed peer shows a toast and closes the screen,
 * and a closed room passes its reason to a runnable.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.utils.videoChat.VideoChatClient;

import org.webrtc.MediaStream;

class VideoChatCallbackAdapter implements VideoChatClient.VideoChatListener{
    final VideoChatActivity activity;

    VideoChatCallbackAdapter(VideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        activity.timerRunning = false;
        activity.disconnectClick();

    }

    @Override
    public void onLocalStream(MediaStream stream, String peer) {
        // get(0) throws if the stream has no video track. This stream is drawn in remoteRenderer
        // and stored as remoteStream.
        stream.videoTracks.get(0).addRenderer(activity.remoteRenderer);
        activity.remoteStream = stream;


    }

    @Override
    public void onRemoteStream(MediaStream stream, String peer) {
        // The stream is attached only if its first video track exists and is not null. activeCall
        // and the heartbeat start in either case.
        if (!stream.videoTracks.isEmpty() && stream.videoTracks.get(0) != null){
            stream.videoTracks.get(0).addRenderer(activity.localRenderer);
            activity.localStream = stream;
        }
        activity.activeCall = true;
        activity.startHeartbeat();
        activity.runOnUiThread(new ShowChatRunnable(this));

    }

    @Override
    public void onPeerRemoved(String peer) {
        activity.runOnUiThread(new ShowToastRunnable(this,peer));
        activity.finish();
    }

    @Override
    public void onRoomClosed(int reason) {
        activity.runOnUiThread(new IndexedRunnable(this,reason));
    }
}
