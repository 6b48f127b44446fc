/*
 * Timer task armed by FullScreenActivity's touch listener on each press; when it fires, it clears
 * show and opens the forward dialog.
 */
package com.melsato.community.ui.dkplayer;

import android.util.Log;

import java.util.TimerTask;

class LongPressTask extends TimerTask {
    final FullScreenActivity this$;

    LongPressTask(FullScreenActivity activity) {
        this.this$ = activity;
    }

    @Override
    public void run() {
        Log.e("-----","长按");
        this$.show = false;
        this$.showForwardDialog();
    }
}
