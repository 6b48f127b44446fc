package com.melsato.community.widget;

import android.os.Handler;
import android.os.Message;

/**
 * A Handler that redraws a LoadingView on each message and then queues the next one, producing a
 * repeating redraw loop.
 */
class RefreshHandler extends Handler {

    final LoadingView loadingView;

    RefreshHandler(LoadingView loadingView){
        this.loadingView = loadingView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        loadingView.invalidate();
        // refreshDelay is read again on every pass, so a new value takes effect from the next
        // tick.
        sendEmptyMessageDelayed(1, loadingView.refreshDelay);
    }

}
