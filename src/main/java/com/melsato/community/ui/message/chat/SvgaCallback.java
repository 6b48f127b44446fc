package com.melsato.community.ui.message.chat;

import android.widget.Toast;

import com.opensource.svgaplayer.B;
import com.opensource.svgaplayer.j_2;

/**
 * Loader result for the chat SVGA view. On error the user only sees a toast.
 */
class SvgaCallback implements j_2.c_2 {
    final ChatActivity activity;

    SvgaCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(B videoItem) {
        // If the view is already gone the animation is dropped.
        if (activity.imgSvgaView != null) {
            activity.imgSvgaView.a(true);
            activity.imgSvgaView.setVideoItem(videoItem);
            // The animation plays once.
            activity.imgSvgaView.setLoops(1);
            activity.imgSvgaView.a(0, true);
        }
    }

    @Override
    public void onError() {
        Toast.makeText(activity.mContext, "出错啦！", Toast.LENGTH_SHORT).show();
    }
}
