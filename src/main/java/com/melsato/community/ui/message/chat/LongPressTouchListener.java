package com.melsato.community.ui.message.chat;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

class LongPressTouchListener implements View.OnTouchListener {
    final ChatActivity activity;
    float moveDistance = 0.0f;

    LongPressTouchListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    /**
     * Actions 0, 1, 2 and 3 are down, up, move and cancel. Down records the start point and starts
     * a timer that fires at once, then every 100 ms. Up, cancel, or a drag beyond 15 px, cancels
     * it. Every event is consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.activity.lastTouchX = motionEvent.getX();
                this.activity.lastTouchY = motionEvent.getY();
                if (this.activity.timer != null) {
                    this.activity.timer.cancel();
                }
                this.activity.timer = new Timer();
                this.activity.timer.schedule(new LongPressTimerTask(this), 0, 100);
                break;
            case 1:
            case 3:
                if (this.activity.timer != null) {
                    this.activity.timer.cancel();
                    this.activity.timer = null;
                }
                break;
            case 2:
                // Straight-line distance from the down point: a move of 9 by 12 gives 15, which
                // still keeps the timer.
                this.moveDistance = (float) Math.sqrt(Math.pow((double) (motionEvent.getX() - this.activity.lastTouchX), 2.0d) + Math.pow((double) (motionEvent.getY() - this.activity.lastTouchY), 2.0d));
                if (this.moveDistance > 15.0f && this.activity.timer != null) {
                    this.activity.timer.cancel();
                    this.activity.timer = null;
                    break;
                }
        }
        return true;
    }
}
