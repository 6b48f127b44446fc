/*
 * Reacts to the video controller's callbacks by attaching or releasing VideoFragment2's player and
 * tracking its playPosition.
 */
package com.melsato.community.ui.video;

import com.melsato.community.widget.controller.ViewCallback;

class VideoControllerListener implements ViewCallback {
    final VideoFragment2 fragment;

    VideoControllerListener(VideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClear() {
        // After a clear, the player is re-attached at position 0, but only while the fragment is
        // visible.
        if (fragment.visible) {
            fragment.attachPlayer(0);
        }
    }

    @Override
    public void onStateChanged(boolean state, int position) {
        // Only a state change for the item that is currently playing releases the player.
        if (fragment.playPosition == position)
            fragment.player.release();
    }

    @Override
    public void onSelectChanged(int position, boolean selected) {
        // Reselecting the playing position is ignored. Otherwise the player is attached if the
        // fragment is visible, and playPosition is updated even when it is hidden.
        if (fragment.playPosition == position) {
            return;
        }
        if (fragment.visible) {
            fragment.attachPlayer(position);
        }
        fragment.playPosition = position;
    }
}
