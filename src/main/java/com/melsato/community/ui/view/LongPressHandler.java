package com.melsato.community.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 arrives longPressTimeout after ACTION_DOWN. If the finger is still down, the circles
 * grow (outer by a third, inner shrinks to 70%) and the long press is reported.
 */
class LongPressHandler extends Handler {
    final CircleButtonView view;

    LongPressHandler(CircleButtonView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1 && view.pressed) {
            view.animateRadii(view.outerRadius, view.outerRadius * 1.33f, view.innerRadius, view.innerRadius * 0.7f);
            if (view.longClickListener != null) {
                view.longClickListener.onLongClick();
            }
        }
    }
}
