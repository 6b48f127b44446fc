package com.mx.oblenex.control.gesture;

import com.mx.oblenex.control.PlayerUtils;
import com.mx.oblenex.views.PlayerControls;

/**
 * Horizontal swipe: a swipe over the whole width moves by the whole duration. The target time is
 * shown in the quick-seek layout while moving; the player seeks there when the finger lifts.
 */
public class ProgressGestureListener implements SwipeListener {
    private final PlayerControls controls;
    private int startPosition;
    private int duration;
    private int target;

    public ProgressGestureListener(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public void onStart() {
        duration = controls.getMxVideo().getDuration();
        startPosition = controls.getMxVideo().getCurrentPosition();
        target = startPosition;
        controls.getHideTimer().stop();
        controls.setViewVisible(controls.getCompleteLayout(), true);
        show();
    }

    @Override
    public void onMove(float distance) {
        if (duration <= 0) return;
        target = Math.max(0, Math.min(duration, startPosition + (int) (distance * duration)));
        show();
    }

    @Override
    public void onEnd(float distance) {
        onMove(distance);
        controls.setViewVisible(controls.getCompleteLayout(), false);
        if (duration > 0) controls.getMxVideo().seekTo(target);
        controls.getHideTimer().start();
    }

    @Override
    public void release() {
        controls.setViewVisible(controls.getCompleteLayout(), false);
    }

    private void show() {
        controls.getQuickSeekText().setText(PlayerUtils.INSTANCE.formatTime(target));
        controls.getQuickSeekCurrentText().setText(" / " + PlayerUtils.INSTANCE.formatTime(duration));
    }
}
