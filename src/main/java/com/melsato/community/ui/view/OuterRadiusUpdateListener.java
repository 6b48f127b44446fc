/*
 * Animator callback that copies each animated value into the view's outerRadius and redraws, so
 * the outer circle follows the animation frame by frame.
 */
package com.melsato.community.ui.view;

import android.animation.ValueAnimator;

class OuterRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleButtonView view;

    OuterRadiusUpdateListener(CircleButtonView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.outerRadius = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
