/*
 * A LinearLayout that passes only the bottom system-window inset to its children and discards
 * left, top and right. It does this both in the legacy fitSystemWindows path and in
 * onApplyWindowInsets. For example, a 63px status bar and a 126px navigation bar end up as a
 * bottom inset of 126 only.
 */
package com.melsato.community.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Zeroes three sides of the Rect in place before super applies it; the bottom is left
        // untouched.
        if (Build.VERSION.SDK_INT >= 19) {
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Builds a new insets object with zeros on three sides and the original bottom value, and
        // passes it to super.
        if(Build.VERSION.SDK_INT >= 19)
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0 ,0, insets.getSystemWindowInsetBottom()));
        else
            return insets;
    }
}
