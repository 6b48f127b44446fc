package com.melsato.community.ui.square.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.R;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Releases the VideoView of any item view passed to onChildViewDetachedFromWindow(). A player in full screen keeps running, so
 * leaving the list does not cut off the full-screen video.
 */
class SquareVideoDetachListener implements RecyclerView.OnChildAttachStateChangeListener {
    SquareVideoDetachListener(BasesSquareListFragment fragment) {
        this.fragment = fragment;
    }

    final BasesSquareListFragment fragment;

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Release the item's player unless it is playing full screen
        VideoView mPlayerView = view.findViewById(R.id.player);
        // The null check skips item views whose layout has no R.id.player.
        if (mPlayerView != null && !mPlayerView.isFullScreen()) {
            mPlayerView.release();
        }
    }
}
