package com.melsato.community.utils.videoChat;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * GL surface for call video, as held by VideoViewRunnable.
 */
public class VideoGLSurfaceView extends GLSurfaceView {

    public VideoGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
