package com.melsato.community.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a radius animation. When the circles finished growing while the finger is still down, the
 * progress ring is shown and started, and a new recording may report its callbacks again.
 */
class RadiusAnimationEndListener extends AnimatorListenerAdapter {
    final CircleButtonView view;

    RadiusAnimationEndListener(CircleButtonView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (view.pressed) {
            view.callbacksBlocked = false;
            view.progressShown = true;
            view.startProgress();
        }
    }
}
