/*
 * Releases the video player inside a list row when that row leaves the window, so scrolled-away
 * videos stop. A player in full screen keeps running, and rows without a player view are ignored.
 */
package com.melsato.community.ui.search.posts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.R;
import com.dueeeke.videoplayer.player.VideoView;

class VideoDetachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final SearchPostListFragment fragment;

    VideoDetachListener(SearchPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        VideoView videoView = view.findViewById(R.id.player);
        if (videoView != null && !videoView.isFullScreen()) {
            videoView.release();
        }
    }
}
