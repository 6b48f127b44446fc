package com.melsato.community.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

/**
 * Status bar helpers: bar colour, icon colour, and room for the bar above views that are drawn
 * under a transparent status bar.
 */
public class StatusBarUtils extends StatusBarUtils2 {

    /**
     * Height of the status bar in pixels, 0 when the system does not report one.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Colours the status bar. statusBarAlpha (0 to 255) darkens the colour towards black; 0 keeps
     * it as given. A fully transparent colour also lets the content be drawn under the bar.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        if (Color.alpha(color) == 0) {
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            visibility &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        decorView.setSystemUiVisibility(visibility);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    public static void setStatusBarColor(Activity activity, int color, int statusBarAlpha) {
        setColor(activity, color, statusBarAlpha);
    }

    /**
     * A null colour makes the status bar transparent, with the content drawn under it.
     */
    public static void setStatusBarColor(Activity activity, Integer color) {
        setColor(activity, color == null ? Color.TRANSPARENT : color, 0);
    }

    /**
     * Makes the status bar transparent and moves the toolbar below it.
     */
    public static void setStatusBar(Activity activity, Toolbar toolbar) {
        setColor(activity, Color.TRANSPARENT, 0);
        fitToolbar(activity, toolbar);
    }

    /**
     * Makes the status bar transparent and moves the content of the view below it.
     */
    public static void adaptStatusBar(Activity activity, View view) {
        setColor(activity, Color.TRANSPARENT, 0);
        addPaddingTop(activity, view);
    }

    /**
     * Adds the status bar height to the toolbar's top padding, and to its height when that is
     * fixed, so the toolbar content sits below a status bar drawn over it.
     */
    public static void fitToolbar(Activity activity, Toolbar toolbar) {
        addPaddingTop(activity, toolbar);
    }

    public static void setToolbarPadding(Activity activity, Toolbar toolbar) {
        addPaddingTop(activity, toolbar);
    }

    /**
     * Adds the status bar height to the view's top margin.
     */
    public static void setMarginTop(Activity activity, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += getStatusBarHeight(activity);
            view.setLayoutParams(params);
        }
    }

    public static void fitStatusBar(Activity activity, View view) {
        setMarginTop(activity, view);
    }

    /**
     * true gives light (white) status bar icons, false dark ones.
     */
    public static void setLightMode(Activity activity, boolean light) {
        setDarkIcons(activity, !light);
    }

    /**
     * true gives dark status bar icons, false light ones.
     */
    public static void setDarkMode(Activity activity, boolean dark) {
        setDarkIcons(activity, dark);
    }

    /**
     * true gives light (white) status bar icons, false dark ones.
     */
    public static void setStatusBarMode(Activity activity, boolean light) {
        setDarkIcons(activity, !light);
    }

    /**
     * true gives dark status bar text, false light text.
     */
    public static void setStatusBarTextDark(Activity activity, boolean dark) {
        setDarkIcons(activity, dark);
    }

    /**
     * Android's light status bar: true gives dark icons for a light bar, false light icons.
     */
    public static void setLightStatusBar(Activity activity, boolean lightStatusBar) {
        setDarkIcons(activity, lightStatusBar);
    }

    private static void setDarkIcons(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        if (dark) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
    }

    private static void addPaddingTop(Context context, View view) {
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Mixes the colour with black: alpha 0 keeps it, 255 gives black.
     */
    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(Color.alpha(color), red, green, blue);
    }
}
