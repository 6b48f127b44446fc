package com.melsato.community.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The progress ring ran its full length while the finger is still down: the recording is reported
 * finished, the circles shrink back and the release that follows reports nothing more. A cancelled
 * ring (finger lifted earlier) is left to ACTION_UP.
 */
class ProgressAnimationEndListener extends AnimatorListenerAdapter {
    final CircleButtonView view;
    private boolean cancelled;

    ProgressAnimationEndListener(CircleButtonView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (cancelled || !view.pressed) {
            return;
        }
        view.pressed = false;
        view.callbacksBlocked = true;
        if (view.longClickListener != null) {
            view.longClickListener.onRecordFinish();
        }
        view.animateRadii(view.outerRadius, view.initialRadius, view.innerRadius, view.initialInnerRadius);
        view.progressShown = false;
        view.currentProgress = 0;
        view.invalidate();
    }
}
