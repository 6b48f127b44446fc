/*
 * Takes the result of parsing an SVGA animation. On success it loads the animation into the
 * activity's view, sets one loop and plays from frame 0. On failure it shows a short toast.
 */
package com.melsato.community.ui.message.chat;

import android.widget.Toast;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;

class SvgaCallback implements SVGAParser.ParseCompletion {
    final ChatActivity activity;

    SvgaCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // Skipped when the view is already gone.
        if (activity.imgSvgaView != null) {
            activity.imgSvgaView.stopAnimation(true);
            activity.imgSvgaView.setVideoItem(videoItem);
            activity.imgSvgaView.setLoops(1);
            activity.imgSvgaView.stepToFrame(0, true);
        }
    }

    @Override
    public void onError() {
        Toast.makeText(activity.mContext, "出错啦！", Toast.LENGTH_SHORT).show();
    }
}
