package com.melsato.community.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between dp and pixels with the display density of the given context.
 */
public class DensityUtils {

    /**
     * dp to pixels, rounded: 12 dp at density 3.0 gives 36 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    /**
     * Screen width in dp: 1080 px at density 3.0 gives 360.
     */
    public static int getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }
}
