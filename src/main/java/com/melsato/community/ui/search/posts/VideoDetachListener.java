package com.melsato.community.ui.search.posts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.R;
import com.dueeeke.videoplayer.player.VideoView;

class VideoDetachListener implements RecyclerView.j_2 {
    final SearchPostListFragment fragment;

    VideoDetachListener(SearchPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(View view) {

    }

    @Override
    public void a(View view) {
        VideoView videoView = view.findViewById(R.id.player);
        if (videoView != null && !videoView.isFullScreen()) {
            videoView.release();
        }
    }
}
