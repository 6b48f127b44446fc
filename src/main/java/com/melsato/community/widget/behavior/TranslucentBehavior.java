/*
 * Fades in a toolbar's background as a TextView in the same CoordinatorLayout moves. The
 * coordinator uses layoutDependsOn to pick the views the toolbar depends on, then calls
 * onDependentViewChanged on each of their moves, which maps the view's Y to an alpha.
 */
package com.melsato.community.widget.behavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Sets the toolbar background alpha from the position of a dependent TextView.
 */

public class TranslucentBehavior extends CoordinatorLayout.Behavior<Toolbar> {
    private int scrollRange = 0;

    public TranslucentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Toolbar toolbar, View child) {
        return child instanceof TextView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar toolbar, View dependency) {
        // The range is fixed on the first change as twice the toolbar's bottom; while that bottom
        // is still 0 it stays 0 and is computed again on the next call.
        if (scrollRange == 0) {
            scrollRange = toolbar.getBottom() * 2;
        }

        // Example: toolbar bottom 100 gives range 200, so Y 50 gives progress 0.25 and alpha 63,
        // and Y 300 is capped at 1 and gives alpha 255.
        float progress = dependency.getY() / scrollRange;
        toolbar.setBackgroundColor(Color.argb((int) ((progress >= 1 ? 1 : progress) * 255), 63, 81, 181));
        return true;
    }
}
