/*
 * Receives the result of an SVGA parse and, if the activity's animation view exists, shows it,
 * loads the parsed animation into it and plays it once from frame 0.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class VideoChatSvgaListener implements SVGAParser.ParseCompletion {
    final VideoChatActivity activity;

    VideoChatSvgaListener(VideoChatActivity videoChatActivity) {
        this.activity = videoChatActivity;
    }

    @Override // com.opensource.svgaplayer.SVGAParser.ParseCompletion
    public void onComplete(SVGAVideoEntity sVGAVideoEntity) {
        // When svgaView is null the parsed animation is dropped.
        if (this.activity.svgaView != null) {
            this.activity.svgaView.setVisibility(View.VISIBLE);
            this.activity.svgaView.setVideoItem(sVGAVideoEntity);
            this.activity.svgaView.setLoops(1);
            // With setLoops(1), playing from the first frame runs the animation a single pass.
            this.activity.svgaView.stepToFrame(0, true);
        }
    }

    @Override // com.opensource.svgaplayer.SVGAParser.ParseCompletion
    public void onError() {
    }
}
