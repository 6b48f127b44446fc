/*
 * Passes every event from VideoFragment2's player to the library adapter and then, whenever the
 * fragment's paused flag is set, pauses playback again. An event that arrives while the fragment
 * is paused therefore ends with the player paused.
 */
package com.melsato.community.ui.video;

import com.mx.oblenex.beans.PlayerState;
import com.mx.oblenex.beans.ScreenType;
import com.mx.oblenex.control.PlayerListenerAdapter;
import com.mx.oblenex.views.PlayerControls;

/**
 * Each callback first runs the base handling and then, while the fragment is paused, calls
 * player.pausePlay(). Any new override should keep that order.
 */
class VideoPlayerEventListener extends PlayerListenerAdapter {
    /**
     * The fragment's paused flag and player are read again on each event; nothing is cached in
     * this listener.
     */
    final VideoFragment2 fragment;

    VideoPlayerEventListener(VideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(PlayerState state, PlayerControls controls) {
        super.onStateChanged(state, controls);
        // This check comes after super, so a pause is the last action taken for a state change
        // while paused.
        if (fragment.paused)
            fragment.player.pausePlay();
    }

    @Override
    public void onProgressChanged(int position, int duration) {
        super.onProgressChanged(position, duration);
        if (fragment.paused)
            fragment.player.pausePlay();
    }

    @Override
    public void onScreenChanged(ScreenType screenType, PlayerControls controls) {
        super.onScreenChanged(screenType, controls);
        if (fragment.paused)
            fragment.player.pausePlay();
    }

    @Override
    public void onLockChanged(boolean lock) {
        super.onLockChanged(lock);
        if (fragment.paused)
            fragment.player.pausePlay();
    }

    @Override
    public void onReset() {
        // A reset while paused is followed by pausePlay, the same as every other event.
        super.onReset();
        if (fragment.paused)
            fragment.player.pausePlay();
    }

    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        if (fragment.paused)
            fragment.player.pausePlay();
    }
}
