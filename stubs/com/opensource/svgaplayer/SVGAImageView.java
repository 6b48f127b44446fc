// Stand-in for SVGAPlayer 2.x (com.opensource.svgaplayer), which no registry serves: only the members this app calls. It parses and draws nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Holds the entity; with nothing to draw, a started animation finishes at once and tells the callback. */
public class SVGAImageView extends AppCompatImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** As in the library, the entity becomes the view's drawable (here one that draws nothing). */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        setImageDrawable(videoItem == null ? null : new ColorDrawable(Color.TRANSPARENT));
    }

    /** Nothing is drawn, so the loop count has no effect. */
    public void setLoops(int loops) {
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay && videoItem != null && callback != null) post(callback::onFinished);
    }

    public void stopAnimation(boolean clear) {
        if (clear) videoItem = null;
    }
}
