package com.mx.oblenex.control.gesture;

import com.mx.oblenex.control.VolumeController;
import com.mx.oblenex.views.PlayerControls;

/**
 * Vertical swipe on the right half: a swipe over the whole height changes the music volume by its
 * whole range, up is louder. The level shows in the volume/brightness layout while moving.
 */
public class VolumeGestureListener implements SwipeListener {
    private final PlayerControls controls;
    private final VolumeController volumeController;
    private int startVolume;

    public VolumeGestureListener(PlayerControls controls) {
        this.controls = controls;
        this.volumeController = new VolumeController(controls.getMxVideo().getContext());
    }

    @Override
    public void onStart() {
        startVolume = volumeController.getVolume();
        controls.getSeekTimeText().setText("音量");
        controls.setViewVisible(controls.getBottomControls(), true);
        show();
    }

    @Override
    public void onMove(float distance) {
        volumeController.setVolume(startVolume + Math.round(distance * volumeController.getMaxVolume()));
        show();
    }

    @Override
    public void onEnd(float distance) {
        onMove(distance);
        controls.setViewVisible(controls.getBottomControls(), false);
    }

    @Override
    public void release() {
        volumeController.release();
        controls.setViewVisible(controls.getBottomControls(), false);
    }

    private void show() {
        int max = volumeController.getMaxVolume();
        int percent = max > 0 ? volumeController.getVolume() * 100 / max : 0;
        controls.getProgressText().setText(percent + "%");
    }
}
