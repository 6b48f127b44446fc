/*
 * Animator update listener whose callback does nothing on each animation frame.
 */
package com.melsato.community.ui.launch;

import android.animation.ValueAnimator;

class UnusedAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   @Override
   public void onAnimationUpdate(ValueAnimator animation) {
   }
}
