package com.melsato.community.utils;

import android.content.Context;

/**
 * Screen size and dp sizes in pixels, from the display metrics of the given context.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }

    /**
     * A size given in dp, as a pixel size for this display.
     */
    public static int getScaledSize(Context context, int size) {
        return DensityUtils.dp2px(context, size);
    }
}
