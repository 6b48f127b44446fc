// Stand-in for WebRTC's Java API (org.webrtc, served only with native code that can't load here): only the members this app calls; no media.
package org.webrtc;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The GL view that call video is drawn in, split into renderer areas given in percent of the view. Without a GL
 * context to make, the view is ready at once: the ready callback is posted to the main thread.
 */
public class VideoRendererGui {
    private static GLSurfaceView view;
    private static final List<YuvImageRenderer> renderers = new ArrayList<>();

    /** One area of the view: x, y, width and height in percent, how frames fit, and whether they are mirrored. */
    public static class YuvImageRenderer implements VideoRenderer.Callbacks {
        final int x;
        final int y;
        final int width;
        final int height;
        final RendererCommon.ScalingType scalingType;
        final boolean mirror;

        YuvImageRenderer(int x, int y, int width, int height, RendererCommon.ScalingType scalingType, boolean mirror) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.scalingType = scalingType;
            this.mirror = mirror;
        }
    }

    public static synchronized void setView(GLSurfaceView surface, Runnable eglContextReadyCallback) {
        view = surface;
        renderers.clear();
        if (eglContextReadyCallback != null) {
            new Handler(Looper.getMainLooper()).post(eglContextReadyCallback);
        }
    }

    public static synchronized YuvImageRenderer create(int x, int y, int width, int height,
                                                       RendererCommon.ScalingType scalingType, boolean mirror) {
        if (view == null) {
            throw new IllegalStateException("setView comes before create");
        }
        YuvImageRenderer renderer = new YuvImageRenderer(x, y, width, height, scalingType, mirror);
        renderers.add(renderer);
        return renderer;
    }

    public static synchronized void remove(VideoRenderer.Callbacks renderer) {
        renderers.remove(renderer);
    }
}
