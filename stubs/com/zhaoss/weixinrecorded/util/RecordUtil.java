// Stand-in for the WeiXinRecorded module (com.zhaoss.weixinrecorded), which no registry serves: only the members this app calls.
package com.zhaoss.weixinrecorded.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Without a hardware encoder the stand-in writes each preview frame raw to videoPath; audioPath is left empty (no microphone). */
public class RecordUtil {
    public interface OnPreviewFrameListener {
        void onPreviewFrame(byte[] data);
    }

    private final String videoPath, audioPath;
    private OutputStream video;
    private volatile boolean recording;

    public RecordUtil(String videoPath, String audioPath, int videoWidth, int videoHeight, int rotation, boolean isFrontCamera) {
        this.videoPath = videoPath;
        this.audioPath = audioPath;
    }

    public OnPreviewFrameListener start() {
        try {
            video = new FileOutputStream(videoPath);
            new FileOutputStream(audioPath).close();
            recording = true;
        } catch (IOException e) {
            recording = false;
        }
        return data -> {
            synchronized (this) {
                if (!recording) return;
                try {
                    video.write(data);
                } catch (IOException e) {
                    recording = false;
                }
            }
        };
    }

    public boolean isRecording() {
        return recording;
    }

    public synchronized void release() {
        recording = false;
        try {
            if (video != null) video.close();
        } catch (IOException ignored) {
        }
    }
}
