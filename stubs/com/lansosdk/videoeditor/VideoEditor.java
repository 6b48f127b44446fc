// Stand-in for the LanSoEditor SDK (com.lansosdk.videoeditor, native FFmpeg), which no registry serves: only the members this app calls. It encodes nothing.
package com.lansosdk.videoeditor;

/**
 * Without the native engine each step copies its input unchanged: h264ToMp4 copies the stream, the merge returns the video
 * without the audio. Progress reaches the listener on the main thread, as the engine posts it.
 */
public class VideoEditor {
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private onVideoEditorProgressListener progressListener;

    public void setOnProgessListener(onVideoEditorProgressListener listener) {
        progressListener = listener;
    }

    private String done(String result) {
        onVideoEditorProgressListener listener = progressListener;
        if (listener != null) mainHandler.post(() -> listener.onProgress(this, 100));
        return result;
    }

    public int h264ToMp4(String h264Path, String mp4Path) {
        try {
            java.nio.file.Files.copy(new java.io.File(h264Path).toPath(), new java.io.File(mp4Path).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            done(mp4Path);
            return 0;
        } catch (java.io.IOException e) {
            return -1;
        }
    }

    public String executePcmEncodeAac(String pcmPath, int sampleRate, int channels) {
        return done(LanSongFileUtil.copy(pcmPath, ".aac"));
    }

    public String executeVideoMergeAudio(String videoPath, String audioPath) {
        return done(LanSongFileUtil.copy(videoPath, ".mp4"));
    }
}
