/*
 * Shows the battery charge as the image level of its drawable, from 0 to 100. Attaching registers
 * a receiver for the battery-changed broadcast, and detaching or a direct release call unregisters
 * it, with the registered flag keeping these calls paired.
 */
package com.mx.oblenex.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Battery icon: while attached it follows the battery broadcast and sets the battery percentage
 * (0..100) as the image level, for a level-list drawable.
 */
public class MXBatteryImageView extends ImageView {
    /**
     * Lets registerReceiver run once per attachment and unregisterReceiver run only after it,
     * since unregistering a receiver that is not registered throws.
     */
    private boolean registered;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Example: level 45 of scale 50 gives 45 * 100 / 50 = 90. A missing scale counts as
            // 100, and a scale of zero or less gives 0.
            setImageLevel(scale > 0 ? level * 100 / scale : 0);
        }
    };

    public MXBatteryImageView(Context context) {
        super(context);
    }

    public MXBatteryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!registered) {
            getContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            registered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    public void release() {
        if (registered) {
            getContext().unregisterReceiver(receiver);
            registered = false;
        }
    }
}
