package com.melsato.community.ui.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * Children without the video view are skipped.
 */
class VideoReleaseListener implements RecyclerView.j_2{
    final CircleListFragment fragment;

    VideoReleaseListener(CircleListFragment fragment){
        this.fragment = fragment;
    }
    // Releases the child's video player unless it is in full screen.
    @Override
    public void a(View view) {
        VideoView videoView = (VideoView) view.findViewById(2131297859);
        if (videoView != null && !videoView.isFullScreen()) {
            videoView.release();
        }
    }

    /**
     * Does nothing; only a releases players.
     */
    @Override
    public void b(View view) {

    }
}
