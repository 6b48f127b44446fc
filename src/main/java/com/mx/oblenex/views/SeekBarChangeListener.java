package com.mx.oblenex.views;

import android.widget.SeekBar;

import com.mx.oblenex.control.PlayerUtils;

/**
 * Dragging the seek bar shows the time under the thumb and holds the timers; the player seeks to
 * it (seconds) when the thumb is let go.
 */
public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final PlayerControls controls;

    public SeekBarChangeListener(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) controls.getCurrentTimeText().setText(PlayerUtils.INSTANCE.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controls.getHideTimer().stop();
        controls.getProgressTimer().stop();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controls.getMxVideo().seekTo(seekBar.getProgress());
        controls.getProgressTimer().start();
        controls.getHideTimer().start();
    }
}
