/*
 * Animator callback that copies each animated value into the view's innerRadius and redraws, so
 * the inner circle follows the animation frame by frame.
 */
package com.melsato.community.ui.view;

import android.animation.ValueAnimator;

class InnerRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleButtonView view;

    InnerRadiusUpdateListener(CircleButtonView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.innerRadius = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
