package com.melsato.community.ui.view.imageshowpickerview;

import android.content.Context;

/**
 * Converts corner radii given in dp into pixels for the picker's image transforms.
 */
public class CornerTransformHelper {

    private static final CornerTransformHelper INSTANCE = new CornerTransformHelper();

    public static CornerTransformHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Rounded to the nearest pixel; 6 dp at density 3.0 gives 18.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
