package com.mx.oblenex.control.gesture;

import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.mx.oblenex.control.PlayerUtils;
import com.mx.oblenex.views.PlayerControls;

/**
 * Vertical swipe on the left half: a swipe over the whole height changes the window brightness by
 * its whole range, up is brighter. Only this window changes, not the system setting.
 */
public class BrightnessGestureListener implements SwipeListener {
    private final PlayerControls controls;
    private float startBrightness;

    public BrightnessGestureListener(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public void onStart() {
        Window window = PlayerUtils.INSTANCE.getWindow(controls.getMxVideo().getContext());
        if (window == null) return;
        startBrightness = window.getAttributes().screenBrightness;
        // A negative value means the window follows the system brightness (0..255).
        if (startBrightness < 0) {
            startBrightness = Settings.System.getInt(controls.getMxVideo().getContext().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
        }
        controls.getSeekTimeText().setText("亮度");
        controls.setViewVisible(controls.getBottomControls(), true);
        show(startBrightness);
    }

    @Override
    public void onMove(float distance) {
        Window window = PlayerUtils.INSTANCE.getWindow(controls.getMxVideo().getContext());
        if (window == null) return;
        float brightness = Math.max(0.01f, Math.min(1f, startBrightness + distance));
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = brightness;
        window.setAttributes(params);
        show(brightness);
    }

    @Override
    public void onEnd(float distance) {
        onMove(distance);
        controls.setViewVisible(controls.getBottomControls(), false);
    }

    @Override
    public void release() {
        controls.setViewVisible(controls.getBottomControls(), false);
    }

    private void show(float brightness) {
        controls.getProgressText().setText(Math.round(brightness * 100) + "%");
    }
}
