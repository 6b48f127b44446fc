package com.melsato.community.ui.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * Children without the video view are skipped.
 */
class VideoReleaseListener implements RecyclerView.OnChildAttachStateChangeListener{
    final CircleListFragment fragment;

    VideoReleaseListener(CircleListFragment fragment){
        this.fragment = fragment;
    }
    // Releases the child's video player unless it is in full screen.
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        VideoView videoView = (VideoView) view.findViewById(2131297859);
        if (videoView != null && !videoView.isFullScreen()) {
            videoView.release();
        }
    }

    /**
     * Does nothing; only onChildViewDetachedFromWindow releases players.
     */
    @Override
    public void onChildViewAttachedToWindow(View view) {

    }
}
