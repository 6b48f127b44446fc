package com.melsato.community.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils2 {
    /**
     * On Lollipop and later, this clears the translucent status and navigation flags. It then sets
     * or clears the light-status-bar bit according to isLightStatusBar, enables drawing of system
     * bar backgrounds and applies the color. On older versions nothing changes.
     */
    public static void applyStatusBarColor(Activity activity, int statusBarColor, boolean isLightStatusBar) {
        // 检查手机系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // 去掉半透明状态栏的标志
            // 去除掉常与状态栏一起出现的半透明导航栏的标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 设置亮色状态栏标志
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 获取系统UI可见性
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            // 判断状态栏字体颜色状态来修改状态栏字体颜色
            if (isLightStatusBar) {
                systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            } else {
                // Masks out only the light-status bit and keeps the other visibility flags read
                // above.
                systemUiVisibility = systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            }
            // The window must draw system bar backgrounds for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
    }
}
