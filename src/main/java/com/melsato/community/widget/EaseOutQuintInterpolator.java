/*
 * Quintic ease-out curve: fast at the start and slow near the end.
 */
package com.melsato.community.widget;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        // Computes (t-1)^5 + 1, which maps 0 to 0 and 1 to 1; for example, t = 0.5 gives 0.96875.
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }

}
