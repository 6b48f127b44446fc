/*
 * Returns one representative frame from a video file via MediaMetadataRetriever, releasing the
 * retriever on every path.
 */
package com.melsato.community.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoFrameUtils {

    /**
     * 获取指定视频的帧
     */
    public static Bitmap extractFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // The no-argument call picks a frame at any position and may return null.
            Bitmap bitmap = retriever.getFrameAtTime();
            return bitmap;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
