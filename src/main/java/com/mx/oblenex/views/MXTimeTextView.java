/*
 * Shows the clock as hours and minutes and keeps it current with a ticker posted on a main-thread
 * handler while the view is attached. Detaching or a call to release removes the pending ticker.
 */
package com.mx.oblenex.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows the system time (HH:mm). A ClockTicker refreshes it every 3 s while the view is attached.
 */
public class MXTimeTextView extends TextView {
    private final DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final Handler timeHandler = new Handler(Looper.getMainLooper());
    private final ClockTicker ticker = new ClockTicker(this);

    public MXTimeTextView(Context context) {
        super(context);
    }

    public MXTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public Handler getTimeHandler() {
        return timeHandler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a reattached view from queueing a second ticker next to one still
        // pending.
        timeHandler.removeCallbacks(ticker);
        timeHandler.post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    /**
     * Only drops ticker posts still pending on the handler and does not change the text.
     */
    public void release() {
        timeHandler.removeCallbacks(ticker);
    }
}
