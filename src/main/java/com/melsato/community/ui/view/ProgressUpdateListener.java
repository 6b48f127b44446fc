/*
 * Animator callback that stores each animated value as the view's currentProgress and redraws, so
 * the progress ring advances every frame.
 */
package com.melsato.community.ui.view;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleButtonView view;

    ProgressUpdateListener(CircleButtonView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.currentProgress = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
