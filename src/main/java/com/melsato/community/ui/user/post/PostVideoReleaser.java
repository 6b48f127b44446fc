/*
 * Releases the video player inside each RecyclerView row as the row detaches from the window;
 * attaching a row does nothing.
 */
package com.melsato.community.ui.user.post;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.R;
import com.dueeeke.videoplayer.player.VideoView;

class PostVideoReleaser implements RecyclerView.OnChildAttachStateChangeListener {
    final UserPostFragment fragment;

    PostVideoReleaser(UserPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        VideoView player = view.findViewById(R.id.player);
        // Rows without an R.id.player view return null and are skipped. A player in full screen is
        // kept, so detaching its row does not release it.
        if (player != null && !player.isFullScreen()) {
            player.release();
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }
}
