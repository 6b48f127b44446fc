// Stand-in for the LanSoEditor SDK (com.lansosdk.videoeditor, native FFmpeg), which no registry serves: only the members this app calls. It encodes nothing.
package com.lansosdk.videoeditor;

public interface onVideoEditorProgressListener {
    void onProgress(VideoEditor v, int percent);
}
